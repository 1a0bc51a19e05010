/*
 * Checks GitUtils against real repositories made once under a temp dir: two work trees, alpha and
 * beta, under a project folder, and three bare remotes outside it. The tests cover finding Git
 * roots and push URLs, running Git commands, and deciding whether a path lies in a root. They also
 * cover reading the tracked remote, mapping a remote URL back to a local dir, and building GitInfo
 * with its branches. The lone and fresh repositories made inside single tests sit outside the
 * project folder, so they do not change what the shared tests find.
 */
package com.huawei.gts.common.git;

import static com.huawei.gts.common.git.GitRepos.commit;
import static com.huawei.gts.common.git.GitRepos.git;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.TestProject;
import com.huawei.gts.common.gcodeexecption.GCodeException;
import com.intellij.openapi.util.Pair;

import git4idea.commands.GitCommand;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GitUtilsTest {
    @TempDir
    static Path tmp;

    static TestProject project;

    static String alpha;

    static String beta;

    static String alphaUrl;

    static String betaUrl;

    static String backupUrl;

    /**
     * A project folder holding two work trees. alpha: origin tracked by master, which is one
     * commit ahead, a pushed feature branch, and a remote "backup" whose push URL differs from its
     * fetch URL. beta: its only remote "upstream" tracked by the checked-out branch dev.
     */
    @BeforeAll
    static void makeRepositories() throws Exception {
        Path top = tmp.toRealPath();
        alphaUrl = top.resolve("remotes/alpha.git").toString();
        betaUrl = top.resolve("remotes/beta.git").toString();
        backupUrl = top.resolve("remotes/backup.git").toString();
        for (String url : List.of(alphaUrl, betaUrl, backupUrl)) {
            // The bare remotes live outside the project folder, so queryGitUrls reports only alpha
            // and beta as roots.
            git(top, "init", "-q", "--bare", url);
        }
        Path a = top.resolve("project/alpha");
        git(a, "init", "-q");
        commit(a, "c1", "sub/a.txt", "one\n");
        git(a, "remote", "add", "origin", alphaUrl);
        git(a, "push", "-q", "-u", "origin", "master");
        git(a, "checkout", "-q", "-b", "feature");
        commit(a, "f1", "f.txt", "f\n");
        git(a, "push", "-q", "origin", "feature");
        git(a, "checkout", "-q", "master");
        git(a, "remote", "add", "backup", "file:///fetch/only/backup.git");
        // backup's fetch URL differs from backupUrl. The tests expect backupUrl, the push URL,
        // from queryGitUrls and queryRemoteNameAndUrlPair.
        git(a, "remote", "set-url", "--push", "backup", backupUrl);
        git(a, "push", "-q", "backup", "master");
        // c2 is committed after every push, which leaves master one commit ahead of origin/master.
        commit(a, "c2", "sub/a.txt", "two\n");
        Path b = top.resolve("project/beta");
        git(b, "init", "-q");
        commit(b, "b1", "b.txt", "b\n");
        git(b, "remote", "add", "upstream", betaUrl);
        git(b, "checkout", "-q", "-b", "dev");
        // beta has no origin, and dev tracks upstream, so lookups that find beta must follow the
        // tracked remote rather than a fixed name.
        git(b, "push", "-q", "-u", "upstream", "dev");
        // The project base is the folder that holds both work trees.
        project = new TestProject(top.resolve("project").toString());
        alpha = a.toString();
        beta = b.toString();
    }

    /**
     * Builds an expected GitInfo, which is compared with GitUtils results through assertEquals.
     */
    private static GitInfo info(String url, String name, String path, String remote, BranchInfo... branches) {
        GitInfo info = new GitInfo();
        info.setRepoUrl(url);
        info.setProjectName(name);
        info.setLocalRepoPath(path);
        info.setRemoteName(remote);
        info.setBranchInfos(List.of(branches));
        return info;
    }

    private static BranchInfo branch(String name, boolean current) {
        BranchInfo branch = new BranchInfo();
        branch.setName(name);
        branch.setCurrent(current);
        return branch;
    }

    @Test
    void discoveryFindsRootsPushUrlsGitDirAndRunsCommands() throws Exception {
        Pair<List<String>, List<String>> roots = GitUtils.queryGitUrls(project);
        // Roots are expected in the order alpha, beta, while URLs are compared as a set, so their
        // order is not checked.
        assertEquals(List.of(alpha, beta), roots.first);
        assertEquals(Set.of(alphaUrl, backupUrl, betaUrl), new HashSet<>(roots.second));

        // A path below a root gives that root's .git, and a path in no repository gives an empty
        // string.
        assertEquals(alpha + "/.git", GitUtils.getGitPath(project, alpha));
        assertEquals(alpha + "/.git", GitUtils.getGitPath(project, alpha + "/sub"));
        assertEquals("", GitUtils.getGitPath(project, tmp.toString()));

        // The expected hash comes from running git directly in alpha.
        assertEquals(List.of(git(Path.of(alpha), "rev-parse", "HEAD")),
                GitUtils.excetueGitCommand(project, alpha, GitCommand.REV_PARSE, "HEAD").getOutput());
        // An empty argument still lists the branches, with git's leading markers kept and * on the
        // current branch.
        assertEquals(List.of("  feature", "* master"),
                GitUtils.excetueGitCommand(project, alpha, GitCommand.BRANCH, "").getOutput());
        assertEquals(List.of("master"), GitUtils.excetueGitCommandWithParam(project, alpha, GitCommand.REV_PARSE,
                List.of("--abbrev-ref", "HEAD")).getOutput());
    }

    @Test
    void rootContainsItselfAndWhatLiesBelowButNotAPathItOnlyPrefixes() {
        List<String> roots = GitUtils.queryGitUrls(project).first;
        // A root contains itself and any path below it, while alpha2 only shares alpha's text as a
        // prefix and is not inside it.
        assertTrue(GitUtils.isContainsGitRootPath(alpha, roots));
        assertTrue(GitUtils.isContainsGitRootPath(alpha + "/sub/dir", roots));
        // The first root, a prefix of the second, does not decide.
        assertTrue(GitUtils.isContainsGitRootPath(alpha + "-api/src", List.of(alpha, alpha + "-api")));
        assertFalse(GitUtils.isContainsGitRootPath(alpha + "2", roots));
        assertFalse(GitUtils.isContainsGitRootPath(tmp + "/elsewhere", roots));
    }

    @Test
    void remotesAndUrlsFollowTheTrackedRemote() throws Exception {
        // getRemoteNameByGitCmd gives the upstream part that git branch -vv shows for the current
        // branch; master is one ahead because of c2.
        assertEquals("origin/master: ahead 1", GitUtils.getRemoteNameByGitCmd(project, alpha));
        // getGitRemoteName keeps only the remote name, so beta gives upstream.
        assertEquals("origin", GitUtils.getGitRemoteName(project, alpha));
        assertEquals("upstream", GitUtils.getGitRemoteName(project, beta));
        // backup comes before origin, and it carries its push URL.
        assertEquals(List.of(new Pair<>("backup", backupUrl), new Pair<>("origin", alphaUrl)),
                GitUtils.queryRemoteNameAndUrlPair(project, alpha));
        // getOriginGitUrl also follows the tracked remote, so beta yields upstream's URL.
        assertEquals(alphaUrl, GitUtils.getOriginGitUrl(project, alpha));
        assertEquals(betaUrl, GitUtils.getOriginGitUrl(project, beta));
        // Only remotes named "origin" count.
        assertEquals(Set.of(new Pair<>(alphaUrl, "master")), GitUtils.getAllOriginGitUrl(project));
    }

    @Test
    void noUpstreamIsBlankAndNoCurrentBranchThrows() throws Exception {
        // lone has a commit but no remote, so both remote lookups give empty strings and
        // getGitInfoByRepo gives null.
        Path lone = tmp.toRealPath().resolve("lone");
        git(lone, "init", "-q");
        commit(lone, "c1", "a.txt", "a\n");
        TestProject loneProject = new TestProject(lone.toString());
        assertEquals("", GitUtils.getRemoteNameByGitCmd(loneProject, lone.toString()));
        assertEquals("", GitUtils.getGitRemoteName(loneProject, lone.toString()));
        assertNull(GitUtils.getGitInfoByRepo(loneProject));

        // fresh has no commits. getRemoteNameByGitCmd throws for it, with the same code that
        // getRemoteNameError sets in GCodeExceptionTest.
        Path fresh = tmp.toRealPath().resolve("fresh");
        git(fresh, "init", "-q");
        GCodeException noBranch = assertThrows(GCodeException.class,
                () -> GitUtils.getRemoteNameByGitCmd(project, fresh.toString()));
        assertEquals("git branch -vv Exception", noBranch.getCode());
        // tmp itself is no work tree, and asking it for a remote name throws as well.
        assertThrows(GCodeException.class, () -> GitUtils.getGitRemoteName(project, tmp.toString()));
    }

    @Test
    void localDirOfRemoteUrlWithFallbackOnLastSegment() throws Exception {
        // An exact remote URL maps to its work tree.
        assertEquals(alpha, GitUtils.queryLocalGitDir(project, alphaUrl));
        // An unmatched URL falls back to its last segment: beta.git finds the beta work tree,
        // while gamma.git finds none and gives an empty string.
        assertEquals(beta, GitUtils.queryLocalGitDir(project, "https://host/group/beta.git"));
        assertEquals("", GitUtils.queryLocalGitDir(project, "https://host/group/gamma.git"));

        // The third argument limits the search to that dir: alphaUrl under beta gives null, where
        // the two-argument form gives an empty string when nothing matches.
        assertEquals(alpha, GitUtils.queryLocalGitDir(project, alphaUrl, alpha));
        assertNull(GitUtils.queryLocalGitDir(project, alphaUrl, beta));
        assertEquals(beta, GitUtils.queryLocalGitDir(project, "https://host/group/beta.git", beta));

        assertEquals(alpha, GitUtils.queryLocalGitDirByGitUrlAndBranchName(project, alphaUrl, "master"));
        // The fallback on the last segment of the URL works here too, as long as the branch is the
        // checked-out one.
        assertEquals(alpha,
                GitUtils.queryLocalGitDirByGitUrlAndBranchName(project, "https://host/group/alpha.git", "master"));
        // feature is not checked out anywhere.
        assertEquals("", GitUtils.queryLocalGitDirByGitUrlAndBranchName(project, alphaUrl, "feature"));
    }

    @Test
    void repositoryInfoCarriesTheRemoteBranches() throws Exception {
        // alpha lists its remote branches feature and master, with master marked current; beta
        // lists only dev.
        GitInfo alphaInfo = info(alphaUrl, "alpha", alpha, "origin", branch("feature", false), branch("master", true));
        GitInfo betaInfo = info(betaUrl, "beta", beta, "upstream", branch("dev", true));
        assertEquals(alphaInfo, GitUtils.getGitInfoByRepo(project));
        // The repo name matches regardless of case: BETA finds beta.
        assertEquals(betaInfo, GitUtils.getGitInfoByRepo(project, "BETA"));
        // backup is in a push URL but is not the remote that master tracks.
        assertNull(GitUtils.getGitInfoByRepo(project, "backup"));

        // getGitInfoListRepoUrl does match backup, listing only master, the one branch pushed
        // there, under the remote name backup.
        assertEquals(info(backupUrl, "alpha", alpha, "backup", branch("master", true)),
                GitUtils.getGitInfoListRepoUrl(project, "backup"));
        assertNull(GitUtils.getGitInfoListRepoUrl(project, "gamma"));

        // Looks up by local folder name; an unknown name gives null.
        assertEquals(betaInfo, GitUtils.getGitInfoByLocalProjectName(project, "beta"));
        assertNull(GitUtils.getGitInfoByLocalProjectName(project, "gamma"));
    }
}
