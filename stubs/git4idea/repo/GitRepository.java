package git4idea.repo;

import com.intellij.openapi.vfs.VirtualFile;

import git4idea.commands.Git;
import git4idea.commands.GitCommand;
import git4idea.commands.GitCommandResult;
import git4idea.commands.GitLineHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for git4idea: a git work tree whose remotes and current branch are read with git.
 */
public class GitRepository {
    private final VirtualFile root;
    private List<GitRemote> remotes;
    private String currentBranchName;

    /**
     * Reads the state of the work tree at {@code root}.
     */
    public GitRepository(VirtualFile root) {
        this.root = root;
        update();
    }

    public VirtualFile getRoot() {
        return root;
    }

    public Collection<GitRemote> getRemotes() {
        return remotes;
    }

    /**
     * @return the checked-out branch, or null when HEAD is detached
     */
    public String getCurrentBranchName() {
        return currentBranchName;
    }

    public GitRepoInfo getInfo() {
        return new GitRepoInfo(remotes);
    }

    /**
     * Reads the remotes and the current branch again from the repository.
     */
    public void update() {
        List<GitRemote> readRemotes = new ArrayList<>();
        for (String name : run(GitCommand.REMOTE)) {
            readRemotes.add(new GitRemote(name, run(GitCommand.REMOTE, "get-url", "--push", "--all", name)));
        }
        List<String> branch = run(GitCommand.SYMBOLIC_REF, "--short", "-q", "HEAD");
        remotes = readRemotes;
        currentBranchName = branch.isEmpty() ? null : branch.get(0);
    }

    private List<String> run(GitCommand command, String... params) {
        GitLineHandler handler = new GitLineHandler(null, root, command);
        handler.addParameters(params);
        GitCommandResult result = Git.getInstance().runCommand(handler);
        return result.success() ? result.getOutput() : List.of();
    }
}
