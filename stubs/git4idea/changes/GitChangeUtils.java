package git4idea.changes;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.VcsException;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vfs.VirtualFile;

import git4idea.GitRevisionNumber;
import git4idea.util.StringScanner;

import java.io.File;
import java.util.Collection;

/**
 * Stands in for git4idea: turns {@code git diff --name-status} output into changes.
 */
public final class GitChangeUtils {
    private GitChangeUtils() {
    }

    /**
     * Reads lines like "M\ta.txt" or "R100\told.txt\tnew.txt"; paths become absolute under the
     * root's canonical path. Called by reflection.
     */
    private static void parseChanges(Project project, VirtualFile root, GitRevisionNumber thisRevision,
            GitRevisionNumber parentRevision, StringScanner scanner, Collection<Change> changes) throws VcsException {
        String rootPath = root.getCanonicalPath();
        while (scanner.hasMoreData()) {
            String line = scanner.line();
            if (line.isEmpty()) {
                continue;
            }
            String[] fields = line.split("\t");
            if (fields.length != (line.charAt(0) == 'R' ? 3 : 2)) {
                throw new VcsException("Cannot parse git diff line: " + line);
            }
            String first = new File(rootPath, fields[1]).getPath();
            switch (line.charAt(0)) {
                case 'M', 'T', 'U' -> changes.add(new Change(first, first));
                case 'A' -> changes.add(new Change(null, first));
                case 'D' -> changes.add(new Change(first, null));
                case 'R' -> changes.add(new Change(first, new File(rootPath, fields[2]).getPath()));
                default -> throw new VcsException("Unknown file status: " + line);
            }
        }
    }
}
