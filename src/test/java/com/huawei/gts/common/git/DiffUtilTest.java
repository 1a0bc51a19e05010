/*
 * Checks DiffUtil against a real Git repository that is built once for all tests. It covers one
 * commit's changes against its parent, the changes between two commits, the work-tree diff chosen
 * by an empty first id, and the empty list given on failure. describe writes each Change as its
 * type, before path and after path, printing null for a missing side, so that lists compare as
 * strings.
 */
package com.huawei.gts.common.git;

import static com.huawei.gts.common.git.GitRepos.commit;
import static com.huawei.gts.common.git.GitRepos.git;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.TestProject;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiffUtilTest {
    @TempDir
    static Path tmp;

    static Path repo;

    static TestProject project;

    static VirtualFile root;

    static String firstCommit;

    /**
     * The second commit modifies a.txt, deletes k.txt, adds n.txt and renames sub/s.txt; a commit
     * on branch side modifies a.txt again; then n.txt is changed in the work tree only.
     */
    @BeforeAll
    static void makeRepository() throws Exception {
        // The real path is used so that paths built by at() match the ones in the reported
        // Changes.
        repo = tmp.toRealPath().resolve("repo");
        git(repo, "init", "-q");
        // With diff.renames on, the move of sub/s.txt shows as one MOVED change instead of a
        // deletion plus an addition.
        git(repo, "config", "diff.renames", "true");
        commit(repo, "c1", "a.txt", "one\n", "k.txt", "keep\n", "sub/s.txt", "a file that is renamed\n");
        // Kept for the range test, which diffs from this first commit to HEAD.
        firstCommit = git(repo, "rev-parse", "HEAD");
        git(repo, "rm", "-q", "k.txt");
        git(repo, "mv", "sub/s.txt", "sub/renamed.txt");
        commit(repo, "c2", "a.txt", "one\ntwo\n", "n.txt", "new\n");
        git(repo, "checkout", "-q", "-b", "side");
        commit(repo, "c3", "a.txt", "three\n");
        git(repo, "checkout", "-q", "master");
        // Written after the last commit, so only the work-tree diff sees n.txt modified.
        Files.writeString(repo.resolve("n.txt"), "new\nedited\n");
        project = new TestProject(repo.toString());
        root = new VirtualFile(repo.toFile());
    }

    private static List<String> describe(List<Change> changes) {
        return changes.stream().map(c -> c.getType() + " " + c.getBeforePath() + " " + c.getAfterPath()).toList();
    }

    private static String at(String path) {
        return repo.resolve(path).toString();
    }

    @Test
    void commitChangesAndChangesBetweenCommitsNameEachKindAndRename() {
        List<String> expected = List.of(
                "MODIFICATION " + at("a.txt") + " " + at("a.txt"),
                "DELETED " + at("k.txt") + " null",
                "NEW null " + at("n.txt"),
                "MOVED " + at("sub/s.txt") + " " + at("sub/renamed.txt"));
        assertEquals(expected, describe(DiffUtil.getCommitChanges(project, root, "HEAD")));
        // side holds only c3 on top of c2, and c3 changes just a.txt, so its commit diff lists one
        // modification.
        assertEquals(List.of("MODIFICATION " + at("a.txt") + " " + at("a.txt")),
                describe(DiffUtil.getCommitChanges(project, root, "side")));
        // The range from the first commit to HEAD spans only c2, so it must equal HEAD's own
        // commit changes.
        assertEquals(expected, describe(DiffUtil.getChanges(project, root, new Pair<>(firstCommit, "HEAD"))));
    }

    @Test
    void emptyFirstIdDiffsAgainstTheWorkTree() {
        // HEAD compared with the work tree shows just the uncommitted edit of n.txt.
        assertEquals(List.of("MODIFICATION " + at("n.txt") + " " + at("n.txt")),
                describe(DiffUtil.getChanges(project, root, new Pair<>("", "HEAD"))));
    }

    @Test
    void failedDiffGivesEmptyList() throws Exception {
        Path single = tmp.toRealPath().resolve("single");
        git(single, "init", "-q");
        commit(single, "only", "a.txt", "one\n");
        // HEAD has no parent, so HEAD~ cannot be resolved.
        assertEquals(List.of(), DiffUtil.getCommitChanges(project, new VirtualFile(single.toFile()), "HEAD"));
        // An unknown commit id also gives an empty list rather than an exception.
        assertEquals(List.of(), DiffUtil.getChanges(project, root, new Pair<>("no-such-commit", "HEAD")));
    }
}
