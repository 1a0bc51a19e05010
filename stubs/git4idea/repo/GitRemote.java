package git4idea.repo;

import java.util.List;

/**
 * Stands in for git4idea: a remote of a repository and the urls it pushes to.
 */
public class GitRemote {
    private final String name;
    private final List<String> pushUrls;

    GitRemote(String name, List<String> pushUrls) {
        this.name = name;
        this.pushUrls = pushUrls;
    }

    public String getName() {
        return name;
    }

    public List<String> getPushUrls() {
        return pushUrls;
    }
}
