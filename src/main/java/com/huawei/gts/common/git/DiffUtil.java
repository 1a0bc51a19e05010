/*
 * Runs git diff --name-status for a repository root through the git4idea command API and turns its
 * output into IntelliJ Change objects. Both public methods build the command, run it silently,
 * then hand the output to GitChangeUtils.parseChanges, reached by reflection. The six-parameter
 * signature is tried first; if it is absent, a seven-parameter one is used, with its trailing Set
 * passed as null. Failures are logged and the collected list is returned.
 */
package com.huawei.gts.common.git;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vcs.VcsException;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vfs.VirtualFile;

import git4idea.GitRevisionNumber;
import git4idea.changes.GitChangeUtils;
import git4idea.commands.Git;
import git4idea.commands.GitCommand;
import git4idea.commands.GitLineHandler;
import git4idea.util.StringScanner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiffUtil {
    private static final Logger LOG = LoggerFactory.getLogger(DiffUtil.class);

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private DiffUtil() {

    }

    /**
     * Lists the files changed between commitId~ and commitId. The result is never null: a missing
     * repository root, a failed git command or a failed parse each leaves the list empty or partly
     * filled, and only a log line is written.
     */
    public static List<Change> getCommitChanges(Project project, VirtualFile virtualFile, String commitId) {
        // parseChanges fills this list in place, so entries appended before a failure are still
        // returned.
        List<Change> changes = new ArrayList<>();
        if (virtualFile == null) {
            LOG.warn("Can't find git repository virtual file");
            return changes;
        }
        GitLineHandler diffHandler = new GitLineHandler(project, virtualFile, GitCommand.DIFF);
        diffHandler.setSilent(true);
        // If the commit has no parent, commitId~ cannot be resolved and git fails, which yields an
        // empty list.
        diffHandler.addParameters("--name-status", commitId + "~", commitId);
        LOG.info(String.format(Locale.ROOT, "git show params: %s", diffHandler));

        try {
            // getOutputOrThrow raises VcsException when git fails; the outer catch logs it and the
            // empty list is returned.
            String output = Git.getInstance().runCommand(diffHandler).getOutputOrThrow();
            try {
                Method method = GitChangeUtils.class.getDeclaredMethod("parseChanges", Project.class, VirtualFile.class,
                        GitRevisionNumber.class, GitRevisionNumber.class, StringScanner.class, Collection.class);
                method.setAccessible(true);
                // The method is static, so the target is null; both revision arguments are null
                // and parsed entries are appended to changes.
                method.invoke(null, project, virtualFile, null, null,
                        new StringScanner(output), changes);
            } catch (NoSuchMethodException e) {
                // Reached only when the six-parameter signature is absent; a NoSuchMethodException
                // here goes to the outer catch.
                Method method = GitChangeUtils.class.getDeclaredMethod("parseChanges", Project.class,
                        VirtualFile.class, GitRevisionNumber.class, GitRevisionNumber.class, StringScanner.class, Collection.class, Set.class);
                method.setAccessible(true);
                method.invoke(null, project, virtualFile, null, null,
                        new StringScanner(output), changes, null);
            }
        } catch (VcsException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Only the message is logged, not the stack trace.
            LOG.error(e.getMessage());
        }

        return changes;
    }

    /**
     * Diffs commitIds.first against commitIds.second; when first is null or empty, only second is
     * passed, so git compares the working tree with that commit. Example: (a1, b2) runs diff
     * --name-status -M a1 b2, while ("", b2) runs diff --name-status -M b2.
     */
    public static List<Change> getChanges(Project project, VirtualFile virtualFile, Pair<String, String> commitIds) {
        List<Change> changes = new ArrayList<>();
        if (virtualFile == null) {
            LOG.warn("Can't find git repository virtual file");
            return changes;
        }
        GitLineHandler diffHandler = new GitLineHandler(project, virtualFile, GitCommand.DIFF);
        diffHandler.setSilent(true);
        // 返回文件变更类型，并检测重命名
        diffHandler.addParameters("--name-status", "-M");
        if (StringUtil.isEmpty(commitIds.first)) {
            diffHandler.addParameters(commitIds.second);
        } else {
            diffHandler.addParameters(commitIds.first, commitIds.second);
        }
        LOG.info(String.format(Locale.ROOT, "git diff params: %s", diffHandler));

        try {
            String output = Git.getInstance().runCommand(diffHandler).getOutputOrThrow();
            try {
                Method method = GitChangeUtils.class.getDeclaredMethod("parseChanges", Project.class, VirtualFile.class,
                        GitRevisionNumber.class, GitRevisionNumber.class, StringScanner.class, Collection.class);
                method.setAccessible(true);
                method.invoke(null, project, virtualFile, null, null,
                        new StringScanner(output), changes);
            } catch (NoSuchMethodException e) {
                Method method = GitChangeUtils.class.getDeclaredMethod("parseChanges", Project.class,
                        VirtualFile.class, GitRevisionNumber.class, GitRevisionNumber.class, StringScanner.class, Collection.class, Set.class);
                method.setAccessible(true);
                method.invoke(null, project, virtualFile, null, null,
                        new StringScanner(output), changes, null);
            }
        } catch (VcsException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LOG.error(e.getMessage());
        } catch (Exception e) {
            LOG.error(e.getMessage());
        }

        return changes;
    }
}
