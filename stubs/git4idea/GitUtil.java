package git4idea;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import git4idea.repo.GitRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for git4idea: finds the git work trees of a project.
 */
public final class GitUtil {
    private GitUtil() {
    }

    /**
     * @return the project's base directory when it is a work tree, then each directory directly
     *         below it that is one, sorted by name; a work tree is a directory holding ".git"
     */
    public static Collection<GitRepository> getRepositories(Project project) {
        List<GitRepository> repositories = new ArrayList<>();
        String basePath = project.getBasePath();
        if (basePath == null) {
            return repositories;
        }
        File base = new File(basePath);
        if (isWorkTree(base)) {
            repositories.add(new GitRepository(new VirtualFile(base)));
        }
        File[] children = base.listFiles(GitUtil::isWorkTree);
        if (children != null) {
            Arrays.sort(children, Comparator.comparing(File::getName));
            for (File child : children) {
                repositories.add(new GitRepository(new VirtualFile(child)));
            }
        }
        return repositories;
    }

    private static boolean isWorkTree(File dir) {
        return new File(dir, ".git").exists();
    }
}
