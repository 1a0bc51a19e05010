package git4idea.commands;

/**
 * Stands in for git4idea: the git sub-commands that are run.
 */
public final class GitCommand {
    public static final GitCommand REV_PARSE = new GitCommand("rev-parse");
    public static final GitCommand BRANCH = new GitCommand("branch");
    public static final GitCommand DIFF = new GitCommand("diff");
    public static final GitCommand REMOTE = new GitCommand("remote");
    public static final GitCommand SYMBOLIC_REF = new GitCommand("symbolic-ref");
    public static final GitCommand FOR_EACH_REF = new GitCommand("for-each-ref");

    private final String name;

    private GitCommand(String name) {
        this.name = name;
    }

    /**
     * @return the git word of the command, e.g. "rev-parse"
     */
    public String name() {
        return name;
    }
}
