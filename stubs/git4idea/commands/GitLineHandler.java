package git4idea.commands;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for git4idea: one git command line and the directory it runs in.
 */
public class GitLineHandler {
    private final File directory;
    private final GitCommand command;
    private final List<String> parameters = new ArrayList<>();

    /**
     * The project is dropped here; the platform's handler keeps it.
     */
    public GitLineHandler(Project project, File directory, GitCommand command) {
        this.directory = directory;
        this.command = command;
    }

    public GitLineHandler(Project project, VirtualFile root, GitCommand command) {
        this(project, root.getFile(), command);
    }

    /**
     * The stand-in has no console, so there is nothing to silence.
     */
    public void setSilent(boolean silent) {
    }

    public void addParameters(String... params) {
        parameters.addAll(Arrays.asList(params));
    }

    public void addParameters(List<String> params) {
        parameters.addAll(params);
    }

    File getDirectory() {
        return directory;
    }

    GitCommand getCommand() {
        return command;
    }

    List<String> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        StringBuilder line = new StringBuilder("git ").append(command.name());
        parameters.forEach(param -> line.append(' ').append(param));
        return line.toString();
    }
}
