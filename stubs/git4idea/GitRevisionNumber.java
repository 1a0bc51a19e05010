package git4idea;

/**
 * Stands in for git4idea: a git revision; only its type is needed here.
 */
public class GitRevisionNumber {
}
