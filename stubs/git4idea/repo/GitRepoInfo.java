package git4idea.repo;

import java.util.Collection;

/**
 * Stands in for git4idea: the state of a repository as last read.
 */
public class GitRepoInfo {
    private final Collection<GitRemote> remotes;

    GitRepoInfo(Collection<GitRemote> remotes) {
        this.remotes = remotes;
    }

    public Collection<GitRemote> getRemotes() {
        return remotes;
    }
}
