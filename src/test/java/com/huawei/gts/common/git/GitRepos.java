package com.huawei.gts.common.git;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes repositories for the git tests with the real git, apart from the machine's git settings.
 */
final class GitRepos {
    private GitRepos() {
    }

    /**
     * Runs git in dir and returns its trimmed output; a failed git fails the test.
     */
    static String git(Path dir, String... args) throws IOException, InterruptedException {
        List<String> line = new ArrayList<>(List.of("git", "-c", "user.name=t", "-c", "user.email=t@example.com",
                "-c", "init.defaultBranch=master", "-c", "commit.gpgsign=false"));
        line.addAll(List.of(args));
        Files.createDirectories(dir);
        Process process = new ProcessBuilder(line).directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (process.waitFor() != 0) {
            throw new IllegalStateException(line + ": " + output);
        }
        return output;
    }

    /**
     * Writes the files (path, text, path, text, ...) and commits all changes of the work tree.
     */
    static void commit(Path repo, String message, String... pathsAndTexts) throws IOException, InterruptedException {
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            Path file = repo.resolve(pathsAndTexts[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, pathsAndTexts[i + 1]);
        }
        git(repo, "add", "-A");
        git(repo, "commit", "-q", "-m", message);
    }
}
