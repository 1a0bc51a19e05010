package git4idea.commands;

import com.intellij.openapi.vcs.VcsException;

import java.util.List;

/**
 * Stands in for git4idea: exit code, standard output lines and error text of one git run.
 */
public class GitCommandResult {
    private final int exitCode;
    private final List<String> output;
    private final String errorOutput;

    GitCommandResult(int exitCode, List<String> output, String errorOutput) {
        this.exitCode = exitCode;
        this.output = output;
        this.errorOutput = errorOutput;
    }

    public boolean success() {
        return exitCode == 0;
    }

    public List<String> getOutput() {
        return output;
    }

    /**
     * @return the output lines joined with "\n"
     * @throws VcsException with git's error text when git failed
     */
    public String getOutputOrThrow() throws VcsException {
        if (!success()) {
            throw new VcsException(errorOutput.trim());
        }
        return String.join("\n", output);
    }
}
