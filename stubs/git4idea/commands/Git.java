package git4idea.commands;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Stands in for git4idea: runs the git executable found on the PATH.
 */
public class Git {
    private static final Git INSTANCE = new Git();

    private Git() {
    }

    public static Git getInstance() {
        return INSTANCE;
    }

    /**
     * Runs {@code git <command> <parameters>} in the handler's directory and waits for it.
     * A git that cannot be started gives a failed result carrying the reason.
     */
    public GitCommandResult runCommand(GitLineHandler handler) {
        // Always the git found on the PATH; the platform runs the executable set in its Git
        // settings.
        List<String> commandLine = new ArrayList<>(List.of("git", "-c", "core.quotepath=false"));
        commandLine.add(handler.getCommand().name());
        commandLine.addAll(handler.getParameters());
        ProcessBuilder builder = new ProcessBuilder(commandLine).directory(handler.getDirectory());
        Map<String, String> env = builder.environment();
        env.put("LC_ALL", "C");
        env.put("LANG", "C");
        env.put("GIT_TERMINAL_PROMPT", "0");
        try {
            Process process = builder.start();
            process.getOutputStream().close();
            FutureTask<String> errors = new FutureTask<>(
                    () -> new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
            new Thread(errors, "git-stderr").start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int exitCode = process.waitFor();
            return new GitCommandResult(exitCode, output.lines().toList(), errors.get());
        } catch (IOException | ExecutionException e) {
            return new GitCommandResult(-1, List.of(), String.valueOf(e.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new GitCommandResult(-1, List.of(), "interrupted while waiting for git");
        }
    }
}
