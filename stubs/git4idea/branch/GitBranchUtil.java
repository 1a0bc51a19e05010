package git4idea.branch;

import git4idea.commands.Git;
import git4idea.commands.GitCommand;
import git4idea.commands.GitCommandResult;
import git4idea.commands.GitLineHandler;
import git4idea.repo.GitRepository;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for git4idea: branch names shared by repositories.
 */
public final class GitBranchUtil {
    private GitBranchUtil() {
    }

    /**
     * @param local true for local branch names, false for remote-tracking names like "origin/master"
     * @return the branch names that all the repositories have; symbolic refs are left out
     */
    public static Collection<String> getCommonBranches(Collection<GitRepository> repositories, boolean local) {
        Set<String> common = null;
        for (GitRepository repository : repositories) {
            Set<String> branches = readBranches(repository, local ? "refs/heads/" : "refs/remotes/");
            if (common == null) {
                common = branches;
            } else {
                common.retainAll(branches);
            }
        }
        return common == null ? new LinkedHashSet<>() : common;
    }

    private static Set<String> readBranches(GitRepository repository, String prefix) {
        GitLineHandler handler = new GitLineHandler(null, repository.getRoot(), GitCommand.FOR_EACH_REF);
        handler.addParameters("--format=%(refname) %(symref)", prefix);
        GitCommandResult result = Git.getInstance().runCommand(handler);
        Set<String> branches = new LinkedHashSet<>();
        if (result.success()) {
            for (String line : result.getOutput()) {
                String[] fields = line.split(" ");
                if (fields.length == 1) {
                    branches.add(fields[0].substring(prefix.length()));
                }
            }
        }
        return branches;
    }
}
