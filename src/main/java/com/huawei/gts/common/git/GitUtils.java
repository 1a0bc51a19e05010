/*
 * Static helpers that read the Git state of an IDE project through git4idea. They list the
 * project's repositories and match them against a remote URL, a remote name, a branch or a
 * directory name, and they run git commands such as rev-parse and branch -vv through a line
 * handler. Many lookups call getGitRemoteName, which parses `git branch -vv` output to find the
 * remote tracked by the current branch, and then keep only remotes with that name. Several of them
 * call repository.update() before reading remotes. Results come back as root paths, URLs, Pair
 * lists or GitInfo objects built from BranchInfo entries, with "" or null when nothing matches. A
 * GCodeException from the remote-name lookup propagates out of every public method that uses it.
 */
package com.huawei.gts.common.git;

import com.alibaba.fastjson.JSONObject;
import com.huawei.gts.common.gcodeexecption.GCodeException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;

import git4idea.GitUtil;
import git4idea.branch.GitBranchUtil;
import git4idea.commands.Git;
import git4idea.commands.GitCommand;
import git4idea.commands.GitCommandResult;
import git4idea.commands.GitLineHandler;
import git4idea.repo.GitRemote;
import git4idea.repo.GitRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GitUtils {
    private static final Logger log = LoggerFactory.getLogger(GitUtils.class);
    /**
     * Public and static, so its entries are shared by every caller in the process; as a
     * ConcurrentHashMap it rejects null keys and values.
     */
    public static final ConcurrentHashMap<String, Boolean> REPOSITORYFETCHEDMAP = new ConcurrentHashMap<>();
    /**
     * Captures the text inside the first [...] on a line, lazily, so "[origin/master: ahead 1]"
     * yields "origin/master: ahead 1"; the unescaped "]" is a literal outside a character class.
     */
    private static final Pattern GITURL_BRANCH_PATTERN = Pattern.compile("\\[(.*?)]");

    /**
     * Every member is static, and the private constructor stops instances being made.
     */
    private GitUtils() {
    }

    /**
     * 通过文件路径判断是否关联了Git仓库
     *
     * @param modulesPath   文件路径
     * @param gitRootPathList 已打开的所有Git仓库路径
     * @return 是否包含Git仓库
     */
    public static boolean isContainsGitRootPath(String modulesPath, List<String> gitRootPathList) {
        // An empty root list gives false. Example: modulesPath "/w/repo/mod" with roots ["/w/re",
        // "/w/repo"]: "/w/re" is a substring, but isContainsFlag sees "po/mod" after it and
        // returns false; then "/w/repo" leaves "/mod", whose first segment is empty, so the result
        // is true. contains matches the root anywhere in the path, not only at its start.
        boolean flag = false;
        // Each root found as a substring is examined until one contains modulesPath, so a root
        // that only shares a prefix with the module's root does not decide the result.
        for (String gitRootPath : gitRootPathList) {
            if (modulesPath.contains(gitRootPath)) {
                flag = isContainsFlag(modulesPath, gitRootPathList, gitRootPath);
                if (flag) {
                    break;
                }
            }
        }
        return flag;
    }

    private static boolean isContainsFlag(String modulesPath, List<String> gitRootPathList, String gitRootPath) {
        // gitRootPath is quoted, so it splits as a literal. Trailing empty strings are dropped, so a
        // modulesPath equal to the root gives length 0. A root that only ends modulesPath gives
        // length 1.
        String[] paths = modulesPath.split(Pattern.quote(gitRootPath));
        boolean flag;
        if (paths.length == 0 || paths.length == 1) {
            flag = true;
        } else {
            // Only the text after the first occurrence of the root is examined; "/mod" splits into
            // ["", "mod"], and an empty first segment means a separator comes straight after the
            // root. "/" alone splits to an empty array, hence length 0.
            String[] path = paths[1].split("/");
            if (path.length == 0) {
                flag = true;
            } else if (path.length == 1) {
                // Example: "/w/repox" cut by "/w/repo" leaves "x", a single non-empty segment, so
                // the root ended partway through a directory name and the result is false.
                flag = path[0].isEmpty();
            } else {
                // With a separator after the root, the module lies below it at any depth.
                flag = path[0].isEmpty();
            }
        }
        return flag;
    }
    /**
     * 执行Git命令
     *
     * @param filePath 文件路径
     * @param gitCommand    Git命令
     * @param parameters    参数
     * @return Git命令返回结果
     */
    public static GitCommandResult excetueGitCommand(Project project,String filePath, GitCommand gitCommand, String parameters) {
        // The File is the directory git runs in; runCommand blocks until git exits and gathers the
        // output lines into the returned result, which callers read through success() and
        // getOutput().
        GitLineHandler gitLineHandler = new GitLineHandler(project, new File(filePath), gitCommand);
        gitLineHandler.setSilent(false);
        // An empty string adds no argument, and any other value is passed as one argument, so "-a
        // -b" would reach git as a single token.
        if (!"".equalsIgnoreCase(parameters)) {
            gitLineHandler.addParameters(parameters);
        }
        return Git.getInstance().runCommand(gitLineHandler);
    }

    /**
     * 带参数列表执行Git命令
     */
    public static GitCommandResult excetueGitCommandWithParam(Project project, String filePath, GitCommand gitCommand, List<String> parameters) {
        // Each list element becomes a separate argument, in list order.
        GitLineHandler gitLineHandler = new GitLineHandler(project, new File(filePath), gitCommand);
        gitLineHandler.setSilent(false);
        gitLineHandler.addParameters(parameters);
        return Git.getInstance().runCommand(gitLineHandler);
    }

    /**
     * 获取RootPath
     *
     * @param filePath 文件路径
     * @return Git仓库路径
     */
    public static String getGitPath(Project project,String filePath) {
        // When run from the working-tree root, rev-parse --git-dir prints the relative ".git", so
        // filePath is prefixed: "/w/repo" becomes "/w/repo/.git". Any other first output line is
        // returned as printed, and a failed command yields "".
        GitCommandResult result = excetueGitCommand(project,filePath, GitCommand.REV_PARSE, "--git-dir");
        if (result.success()) {
            if (".git".equalsIgnoreCase(result.getOutput().get(0))) {
                return filePath + "/.git";
            } else {
                return result.getOutput().get(0);
            }
        } else {
            return "";
        }
    }

    /**
     * 查询当前工程是否已经关联了Git仓库
     *
     * @param project 当前工程
     * @return Git仓库路径列表+Git仓库地址列表
     */
    public static Pair<List<String>, List<String>> queryGitUrls(Project project) {
        // Root paths keep the repository order; URLs go through a set, so a push URL shared by
        // several repositories appears once and the order of URLs is lost.
        List<String> gitRootPathList = new ArrayList<>();
        Set<String> gitUrlSet = new HashSet<>();
        try {
            for (GitRepository repository : GitUtil.getRepositories(project)) {
                String rootPath = repository.getRoot().getCanonicalPath();
                gitRootPathList.add(rootPath);
                for (GitRemote remote : repository.getRemotes()) {
                    // Only the first push URL of each remote is kept; a remote without one adds ""
                    // to the set.
                    gitUrlSet.add(remote.getPushUrls().stream().findFirst().orElse(""));
                }
            }
        } catch (StringIndexOutOfBoundsException | NoClassDefFoundError e) {
            log.error("queryGitUrls has error=", e);
        }
        List<String> gitUrlList = new ArrayList<>();
        gitUrlList.addAll(gitUrlSet);
        log.info("queryGitUrls project={}, gitRootPathList={}, gitUrlList={}", project, gitRootPathList, gitUrlList);
        return new Pair(gitRootPathList, gitUrlList);
    }

    public static String queryLocalGitDir(Project project, String gitRepositoryUrl, String localPath) throws GCodeException {
        String localGitDir = "";
        try {
            // Tries an exact URL match on the remote named "origin" first; queryLocalGitPath
            // searches by the last URL segment only if that left the path blank.
            localGitDir = getLocalDir(project, gitRepositoryUrl, localGitDir);
            localGitDir = queryLocalGitPath(project, gitRepositoryUrl, localGitDir);
        } catch (StringIndexOutOfBoundsException e) {
            log.error("queryLocalGitDir has error=", e);
        }
        log.info("queryLocalGitDir gitRepositoryUrl={}, localGitDir={}", gitRepositoryUrl, localGitDir);
        // Colons and slashes are stripped from both sides and the rest compared ignoring case, so
        // "C:/w/repo" gives "Cwrepo" and matches "c:/w/repo". A match returns the found directory,
        // and any other outcome returns null, including nothing found with a non-empty localPath.
        localPath = localPath.replace(":", "").replace("/", "");
        String result = null;
        if (localPath.equalsIgnoreCase(localGitDir.replace(":", "").replace("/", ""))) {
            result = localGitDir;
        }
        return result;
    }

    public static String queryLocalGitDirByGitUrlAndBranchName(Project project, String gitRepositoryUrl,String branchName) throws GCodeException {
        String localGitDir = "";
        // The first pass needs the full push URL to equal gitRepositoryUrl. The second pass runs
        // only if the first found nothing and compares just the last path segment. Both need the
        // remote tracked by the current branch and a current branch equal to branchName.
        for (GitRepository repository : GitUtil.getRepositories(project)) {
            repository.update();
            localGitDir = repository.getRoot().getCanonicalPath();
            // A GCodeException from the remote-name lookup on any repository ends the search and
            // reaches the caller.
            boolean sameRepository = getGitDirBySameRepository(project, gitRepositoryUrl, branchName, localGitDir, repository);
            if(sameRepository){
                break;
            }
            // Reset so that the root of a repository that did not match never becomes the result;
            // a blank value therefore means no repository matched.
            localGitDir = "";
        }
        if(StringUtils.isBlank(localGitDir)){
            for (GitRepository repository : GitUtil.getRepositories(project)) {
                repository.update();
                localGitDir = repository.getRoot().getCanonicalPath();
                boolean sameRepository = getGitDirByDifferentRepository(project, gitRepositoryUrl, branchName, localGitDir, repository);
                if(sameRepository){
                    break;
                }
                localGitDir = "";
            }
        }
        log.info("queryLocalGitDir gitRepositoryUrl={}, localGitDir={}", gitRepositoryUrl, localGitDir);
        return localGitDir;
    }

    private static boolean getGitDirByDifferentRepository(Project project, String gitRepositoryUrl, String branchName, String localGitDir, GitRepository repository) throws GCodeException {
        String remoteName = getGitRemoteName(project, localGitDir);
        for (GitRemote remote : repository.getRemotes()) {
            String pushUrl = remote.getPushUrls().stream().findFirst().orElse("");

            if (pushUrl.substring(pushUrl.lastIndexOf("/"))
                    .equals(gitRepositoryUrl.substring(gitRepositoryUrl.lastIndexOf("/")))
                    && remoteName.equals(remote.getName())
                    && branchName.equals(repository.getCurrentBranchName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean getGitDirBySameRepository(Project project, String gitRepositoryUrl, String branchName, String localGitDir, GitRepository repository) throws GCodeException {
        // The remote name comes from `git branch -vv` at this repository's root, so a remote
        // counts only if the current branch tracks it.
        String remoteName = getGitRemoteName(project, localGitDir);
        for (GitRemote remote : repository.getRemotes()) {
            String pushUrl = remote.getPushUrls().stream().findFirst().orElse("");
            if (pushUrl.equals(gitRepositoryUrl)
                    && remoteName.equals(remote.getName())
                    && branchName.equals(repository.getCurrentBranchName())) {
                return true;
            }
        }
        return false;
    }

    public static String queryLocalGitDir(Project project, String gitRepositoryUrl) throws GCodeException {
        String localGitDir = "";
        try {
            // Stops at the first repository whose tracked remote has exactly this push URL;
            // queryLocalGitPath then falls back to matching the last URL segment if none did.
            for (GitRepository repository : GitUtil.getRepositories(project)) {
                repository.update();
                localGitDir = getGitRepositoryCanonicalPath(project, gitRepositoryUrl, localGitDir, repository);
                if (StringUtils.isNotBlank(localGitDir)) {
                    break;
                }
            }
            localGitDir = queryLocalGitPath(project, gitRepositoryUrl, localGitDir);
        } catch (StringIndexOutOfBoundsException e) {
            log.error("queryLocalGitDir has error=", e);
        }
        log.info("queryLocalGitDir gitRepositoryUrl={}, localGitDir={}", gitRepositoryUrl, localGitDir);
        return localGitDir;
    }

    private static String getLocalDir(Project project, String gitRepositoryUrl, String localGitDir) {
        // Only a remote literally named "origin" qualifies, whatever the current branch tracks;
        // the labelled break leaves both loops at the first hit, and the localGitDir passed in is
        // returned unchanged if nothing matches.
        repositories:
        for (GitRepository repository : GitUtil.getRepositories(project)) {
            log.info("[getLocalDir]: gitRepositoryUrl ==> {}", gitRepositoryUrl);
            repository.update();
            for (GitRemote remote : repository.getRemotes()) {
                String pushUrl = remote.getPushUrls().stream().findFirst().orElse("");
                log.info("[getLocalDir]: pushUrl ==> {}", pushUrl);
                if (pushUrl.equals(gitRepositoryUrl) && "origin".equals(remote.getName())) {
                    localGitDir = repository.getRoot().getCanonicalPath();
                    log.info("[getLocalDir]: getRoot ==> {}", repository.getRoot().getCanonicalPath());
                    break repositories;
                }
            }
        }
        log.info("[getLocalDir]: localGitDir ==> {}", localGitDir);
        return localGitDir;
    }

    @Nullable
    private static String queryLocalGitPath(Project project, String gitRepositoryUrl, String localGitDir) throws GCodeException {
        String localGit = localGitDir;
        log.info("[isQueryLocalelse] localGitDir ==> {}  gitRepositoryUrl ==> {}", localGitDir, gitRepositoryUrl);

        // Only a blank value triggers the last-segment search; a path already found is returned as
        // it is.
        if (StringUtils.isBlank(localGit)) {
            log.info("[isQueryLocalelse]  isBlank localGit ==> {}", localGitDir);
            localGit = getLocalGitPath(project, gitRepositoryUrl, localGit);
        }

        log.info("[isQueryLocalelse]  localGit ==> {}", localGit);
        return localGit;
    }

    @Nullable
    private static String getLocalGitPath(Project project, String gitRepositoryUrl, String localGit) throws GCodeException {
        String localGitPath = localGit;
        repositories:
        for (GitRepository repository : GitUtil.getRepositories(project)) {
            repository.update();
            String localGitDir = repository.getRoot().getCanonicalPath();
            // If `git branch -vv` fails or shows no current branch for this root, GCodeException
            // ends the whole search.
            String remoteName = getGitRemoteName(project, localGitDir);
            for (GitRemote remote : repository.getRemotes()) {
                String pushUrl = remote.getPushUrls().stream().findFirst().orElse("");
                log.info("[getLocalGitPath] pushUrl ==> {}", pushUrl);
                if (pushUrl.substring(pushUrl.lastIndexOf("/"))
                        .equals(gitRepositoryUrl.substring(gitRepositoryUrl.lastIndexOf("/")))
                        && remoteName.equals(remote.getName())) {
                    localGitPath = repository.getRoot().getCanonicalPath();
                    log.info("[getLocalGitPath] localGitpath ==> {}, getCanonicalPath", localGitPath,repository.getRoot().getCanonicalPath());
                    break repositories;
                }
            }

        }
        return localGitPath;
    }

    @Nullable
    private static String getGitRepositoryCanonicalPath(Project project, String gitRepositoryUrl, String localGitDir, GitRepository repository) throws GCodeException {
        String localGit = localGitDir;
        // Returns the root when one remote has exactly this push URL and is the one the current
        // branch tracks; otherwise the value passed in comes back unchanged, which the caller
        // keeps blank.
        String remoteName = getGitRemoteName(project, repository.getRoot().getCanonicalPath());
        for (GitRemote remote : repository.getRemotes()) {
            String pushUrl = remote.getPushUrls().stream().findFirst().orElse("");
            if (pushUrl.equals(gitRepositoryUrl)
                    && remoteName.equals(remote.getName())) {
                localGit = repository.getRoot().getCanonicalPath();
                break;
            }
        }
        return localGit;
    }

    public static List<Pair<String, String>> queryRemoteNameAndUrlPair(Project project, String gitRootPath) throws NullPointerException {
        List<Pair<String, String>> resultList = new ArrayList<>();
        // Roots are compared exactly, so gitRootPath must have the canonical form that getRoot()
        // reports. Each remote becomes (name, first push URL or ""), and no matching root gives an
        // empty list.
        for (GitRepository repository : GitUtil.getRepositories(project)) {
            String rootPath = repository.getRoot().getCanonicalPath();
            if (rootPath.equals(gitRootPath)) {
                repository.update();
                for (GitRemote remote : repository.getRemotes()) {
                    Pair<String, String> nameUrlPair = new Pair<>(remote.getName(), remote.getPushUrls().stream().findFirst().orElse(""));
                    resultList.add(nameUrlPair);
                }
            }
        }
        log.info("queryRemoteNameAndUrlPair project={}, resultList={}", project, resultList);
        return resultList;
    }

    public static String getOriginGitUrl(Project project, String gitRootPath) throws GCodeException {
        String originGitUrl = "";
        try {
            // getGitUrl hands back the running value for roots that do not match, so the URL found
            // for the repository at gitRootPath is carried through the remaining iterations.
            for (GitRepository repository : GitUtil.getRepositories(project)) {
                String rootPath = repository.getRoot().getCanonicalPath();
                originGitUrl = getGitUrl(project, gitRootPath, originGitUrl, repository, rootPath);
                if (originGitUrl == null) {
                    break;
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            log.error("getOriginGitUrl has error=", e);
        }
        log.info("getOriginGitUrl project={}, originGitUrl={}", project, originGitUrl);
        return originGitUrl;
    }

    @Nullable
    private static String getGitUrl(Project project, String gitRootPath, String originGitUrl, GitRepository repository, String rootPath) throws GCodeException {
        String gitUrl = originGitUrl;
        // For the repository at gitRootPath, takes the first push URL of the remote tracked by the
        // current branch; if that remote has no push URL the result is "".
        if (rootPath.equals(gitRootPath)) {
            repository.update();
            String localGitDir = repository.getRoot().getCanonicalPath();
            String remoteName = getGitRemoteName(project, localGitDir);
            for (GitRemote remote : repository.getRemotes()) {
                if (remoteName.equals(remote.getName())) {
                    gitUrl = remote.getPushUrls().stream().findFirst().orElse("");
                    break;
                }
            }
        }
        return gitUrl;
    }

    public static Set<Pair<String, String>> getAllOriginGitUrl(Project project) {
        Set<Pair<String, String>> gitUrlSet = new HashSet<>();
        try {
            for (GitRepository repository : GitUtil.getRepositories(project)) {
                // Each repository is refreshed before its remotes are read.
                repository.update();
                addGitUrlAndRepo(gitUrlSet, repository);
            }
        } catch (StringIndexOutOfBoundsException e) {
            log.error("getAllOriginGitUrl has error=", e);
        }
        log.info("getAllOriginGitUrl project={}, gitUrlSet={}", project, gitUrlSet);
        return gitUrlSet;
    }

    /**
     * Adds at most one (first push URL, current branch) pair per repository, and only from a
     * remote named "origin"; repositories without one add nothing, and equal pairs from different
     * repositories collapse in the set.
     */
    private static void addGitUrlAndRepo(Set<Pair<String, String>> gitUrlSet, GitRepository repository) {
        for (GitRemote remote : repository.getRemotes()) {
            if ("origin".equals(remote.getName())) {
                String originGitUrl = remote.getPushUrls().stream().findFirst().orElse("");

                Pair<String, String> originGitUrlAndBranchPair = new Pair(originGitUrl, repository.getCurrentBranchName());
                gitUrlSet.add(originGitUrlAndBranchPair);
                break;
            }
        }
    }

    private static String parseGitRootParentDir(Project project, String path) {
        String parentDir = "";
        try {
            GitLineHandler gitLineHandlerParse = new GitLineHandler(project, new File(path), GitCommand.REV_PARSE);
            gitLineHandlerParse.setSilent(false);
            gitLineHandlerParse.addParameters("--git-dir");
            // The command runs on the default async executor while this thread blocks on get(), so
            // the caller waits just as it would with a direct call.
            CompletableFuture<GitCommandResult> future = CompletableFuture.supplyAsync(() -> Git.getInstance().runCommand(gitLineHandlerParse));
            GitCommandResult result = future.get();
            if (result.success()) {
                String outPutPath = result.getOutput().get(0);
                if (".git".equalsIgnoreCase(outPutPath)) {
                    parentDir = path;
                } else {
                    // Cuts the parent of the .git directory from the output, e.g. "/w/repo/.git"
                    // gives "/w/repo". Output without ".git" makes indexOf return -1 and substring
                    // throw, which is caught and leaves "".
                    parentDir = outPutPath.substring(0, outPutPath.indexOf(".git") - 1);
                }
            } else {
                log.info("parseGitRootParentDir failed project={}, path={}", project, path);
            }
        } catch (StringIndexOutOfBoundsException | InterruptedException | ExecutionException e) {
            log.error("parseGitRootParentDir has an error=", e);
        }
        log.info("parseGitRootParentDir parentDir={}, path={}", parentDir, path);
        return parentDir;
    }

    /**
     * @param project
     * @return Git仓库路径+Git仓库地址（仓库名字、仓库路径、远端名字、Git仓库地址）
     */
    public static GitInfo getGitInfoByRepo(@NotNull Project project) throws GCodeException {
        // An empty repo filter is contained in every push URL. The result is therefore the tracked
        // remote of the first repository whose tracked remote has a push URL, or null once a
        // repository's current branch has no tracked remote.
        return getGitInfoByRepo(project, "");
    }

    public static GitInfo getGitInfoByRepo(Project project, String repo) throws GCodeException {

        for (GitRepository repository : GitUtil.getRepositories(project)) {
            String projectName = repository.getRoot().getName();
            String repoPath = repository.getRoot().getCanonicalPath();
            List<String> remoteBranchNames = getRemoteBranchNames(repository);
            String currentBranchName = repository.getCurrentBranchName();
            // 获取当前分支对应的远端名称.
            String hostName = getGitRemoteName(project, repoPath);
            // Returning here means repositories later in the list are never searched.
            if (StringUtils.isBlank(hostName)) {
                log.info("[getGitInfoByRepo] hostName is null ==> {}", hostName);
                return null;
            }

            for (GitRemote remote : repository.getRemotes()) {
                // 获取远端名称.
                String remoteName = remote.getName();
                // Branch infos are built for each remote before the URL filter runs; they list
                // that remote's branches and mark as current the one named like the checked-out
                // branch.
                List<BranchInfo> branchInfos = getBranchInfos(currentBranchName, remoteBranchNames, remoteName);
                // A push URL qualifies when it contains repo ignoring case and its remote is the
                // one the current branch tracks, with remote names compared ignoring case.
                Optional<GitInfo> gitInfo = remote.getPushUrls().stream().filter(pushUrl -> {
                    boolean ignoreCase = StringUtils.containsIgnoreCase(pushUrl, repo);
                    return ignoreCase && hostName.equalsIgnoreCase(remoteName);
                }).map(pushUrl -> getGitInfo(pushUrl, projectName, repoPath, remoteName, branchInfos)).findAny();

                if (gitInfo.isPresent()) {
                    return gitInfo.get();
                }
            }
        }
        log.warn("getGitInfoList git is empty for project={}", project);
        return null;
    }

    public static GitInfo getGitInfoListRepoUrl(Project project, String name) {
        // Returns the GitInfo of the first repository having a remote named name, ignoring case.
        // Unlike the lookups above, it neither consults the current branch's tracked remote nor
        // refreshes repositories.
        for (GitRepository repository : GitUtil.getRepositories(project)) {
            log.error("getGitInfoList repository--->{}", JSONObject.toJSONString(repository.getInfo().getRemotes()));
            GitInfo gitInfo = findGitInfoByRemoteName(name, repository);
            if (gitInfo != null) {
                return gitInfo;
            }
        }
        log.warn("getGitInfoListRepoUrl git is empty for project={}", project);

        return null;
    }

    @Nullable
    private static GitInfo findGitInfoByRemoteName(String name, GitRepository repository) {
        String projectName = repository.getRoot().getName();
        String repoPath = repository.getRoot().getCanonicalPath();
        List<String> remoteBranchNames = getRemoteBranchNames(repository);
        String currentBranchName = repository.getCurrentBranchName();
        for (GitRemote remote : repository.getRemotes()) {
            String remoteName = remote.getName();
            List<BranchInfo> branchInfos = getBranchInfos(currentBranchName, remoteBranchNames, remoteName);
            // The filter never looks at the URL itself, so it keeps every push URL of a matching
            // remote and findAny returns one of them; a matching remote with no push URLs yields
            // nothing and the loop moves on.
            Optional<GitInfo> gitInfo = remote.getPushUrls().stream().filter(pushUrl -> {
                if(name.equalsIgnoreCase(remoteName)) {
                    return true;
                }
                return  false;
            }).map(pushUrl -> getGitInfo(pushUrl, projectName, repoPath, remoteName, branchInfos)).findAny();

            if (gitInfo.isPresent()) {
                return gitInfo.get();
            }
        }
        return null;
    }

    public static GitInfo getGitInfoByLocalProjectName(Project project, String localProjectName) throws GCodeException {
        log.info("localProjectName = {} ",localProjectName);

        for (GitRepository repository : GitUtil.getRepositories(project)) {
            log.error("getGitInfoList repository--->{}", JSONObject.toJSONString(repository.getInfo().getRemotes()));

            String localGitDir = repository.getRoot().getCanonicalPath();
            // 获取当前分支对应的远端名称.
            String remoteName = getGitRemoteName(project, localGitDir);

            // A repository qualifies only when its tracked remote has a push URL and its root
            // directory name equals localProjectName ignoring case; a blank remote name matches no
            // remote.
            GitInfo gitInfo = findGitInfoByRemoteAndProjectName(remoteName,localProjectName, repository);
            if(gitInfo !=null){
                return gitInfo;
            }
        }
        log.warn("getGitInfoByLocalProjectName git is empty for project={}", project);
        return null;
    }

    @Nullable
    private static GitInfo findGitInfoByRemoteAndProjectName(String name,String localProjectName, GitRepository repository) {
        String projectName = repository.getRoot().getName();
        String repoPath = repository.getRoot().getCanonicalPath();
        List<String> remoteBranchNames = getRemoteBranchNames(repository);
        String currentBranchName = repository.getCurrentBranchName();

        // 获得远端git名称.
        for (GitRemote remote : repository.getRemotes()) {
            String remoteName = remote.getName();

            List<BranchInfo> branchInfos = getBranchInfos(currentBranchName, remoteBranchNames, remoteName);
            Optional<GitInfo> gitInfo= remote.getPushUrls().stream().filter(pushUrl -> {
                if (name.equalsIgnoreCase(remoteName)) {
                    return true;
                }
                return false;
            }).map(pushUrl -> getGitInfo(pushUrl, projectName, repoPath, remoteName, branchInfos)).findAny();
            log.info("findGitInfoByRemoteAndProjectName gitInfo = {}",gitInfo);
            log.info("findGitInfoByRemoteAndProjectName projectName = {}",  projectName);
            log.info("findGitInfoByRemoteAndProjectName localProjectName = {}",  localProjectName);
            log.info("findGitInfoByRemoteAndProjectName gitInfo.isPresent() = {}",  gitInfo.isPresent());
            // The directory-name check comes after the URL lookup, so every remote is still
            // examined in a repository whose name does not match, and null results.
            if (gitInfo.isPresent() && projectName.equalsIgnoreCase(localProjectName)) {
                return gitInfo.get();
            }
        }
        return null;
    }

    private static List<String> getRemoteBranchNames(@NotNull GitRepository repository) {
        // With false, getCommonBranches returns remote branch names such as "origin/master"; for
        // one repository these are just its own remote branches.
        final Collection<String> branches = GitBranchUtil.getCommonBranches(Collections.singletonList(repository), false);
        return new ArrayList<>(branches);
    }

    private static List<BranchInfo> getBranchInfos(String currentBranchName, List<String> remoteBranchNames, String remoteName) {

        if (remoteBranchNames.isEmpty()) {
            return Collections.emptyList();
        }

        List<BranchInfo> branchInfos = new ArrayList<>(10);
        for (String branchName : remoteBranchNames) {
            // The "/" suffix keeps a remote "orig" from claiming "origin/master", and
            // "origin/feature/x" keeps its inner slash and becomes "feature/x".
            if (branchName.startsWith(remoteName + "/")) {
                String shortBranchName = branchName.substring(remoteName.length() + 1);
                // Compared ignoring case, so a null current branch name marks no branch current.
                boolean isCurrent = shortBranchName.equalsIgnoreCase(currentBranchName);
                branchInfos.add(getBranchInfo(shortBranchName, isCurrent));
            }
        }
        return branchInfos;
    }

    private static GitInfo getGitInfo(String repoUrl, String projectName, String repoPath, String remoteName, List<BranchInfo> branchInfos) {
        GitInfo gitInfo = new GitInfo();
        gitInfo.setRepoUrl(repoUrl);
        gitInfo.setProjectName(projectName);
        gitInfo.setLocalRepoPath(repoPath);
        gitInfo.setRemoteName(remoteName);
        gitInfo.setBranchInfos(branchInfos);
        return gitInfo;
    }

    private static BranchInfo getBranchInfo(@NotNull String branchName, boolean isCurrent) {
        final BranchInfo branchInfo = new BranchInfo();
        branchInfo.setName(branchName);
        branchInfo.setCurrent(isCurrent);
        return branchInfo;
    }

    /**
     * 当前分支对应的远端hostName.
     *
     * @param project 项目
     * @param gitDir  当前分支所属的Git本地路径
     * @return 远端名称
     */
    public static String getGitRemoteName(Project project, String gitDir) throws GCodeException {
        String hostName = "";
        // Example: a current-branch line "* master <sha> [origin/master: ahead 1] msg" gives
        // "origin/master: ahead 1", which splits on "/" to "origin". When the helper returns ""
        // because the line has no brackets, hostName stays "".
        String originNameStr = getRemoteNameByGitCmd(project, gitDir);
        if (StringUtils.isNotBlank(originNameStr)) {
            log.info("[commit getGitUrl] originNameStr ==> {}", originNameStr);
            String[] originArr = originNameStr.split("/");
            // The pattern's group already excludes the bracket, so the "[" check changes nothing
            // for values from getRemoteNameByGitCmd.
            hostName = originArr[0].startsWith("[") ? originArr[0].substring(1) : originArr[0];
        }
        return hostName;
    }

    /**
     * 获取 Remote_Name.
     * 例如: * develop_vpc b1b7e9078 [2222/develop_vpc] i++
     * | * master                  54b0e38b5 [origin/master] i++
     *
     * @param project project
     * @param gitDir  分支所属的Git
     * @return 远端名称Remote_Name
     */
    public static String getRemoteNameByGitCmd(Project project, String gitDir) throws GCodeException {
        String currentBranchRemoteName = "";

        // The line of `git branch -vv` that starts with "*" is the checked-out branch, and the
        // first bracketed part of that line is read as its upstream.
        GitLineHandler handler = new GitLineHandler(project, new File(gitDir), GitCommand.BRANCH);
        handler.setSilent(false);
        handler.addParameters("-vv");
        List<String> currentBranchRemoteNameList = new ArrayList<>();

        // The command runs on the default async executor while this thread waits on get().
        CompletableFuture<GitCommandResult> future = CompletableFuture.supplyAsync(() -> Git.getInstance().runCommand(handler));
        try {
            GitCommandResult result = future.get();
            if (result.success() && result.getOutput() != null && result.getOutput().size() > 0) {
                currentBranchRemoteNameList = result.getOutput().stream()
                        .filter(item -> item.startsWith("*"))
                        .map(item -> {
                            log.info("[getRemoteNameByGitCmd] item ==>", item);
                            Matcher matcher = GITURL_BRANCH_PATTERN.matcher(item);
                            String remoteName = "";
                            // A current-branch line without brackets contributes "", which passes
                            // the emptiness check below and reaches callers as a blank remote
                            // name.
                            if (matcher.find()) {
                                remoteName = matcher.group(1);
                            }
                            return remoteName;
                        }).collect(Collectors.toList());
            }
        } catch (InterruptedException | ExecutionException exception) {
            log.error("getRemoteNameByGitCmd Exception ===={}", exception);
        }

        // Thrown when the command failed, printed nothing, or printed no line starting with "*";
        // none of the lookups in this class catch it.
        if (CollectionUtils.isEmpty(currentBranchRemoteNameList)) {
            log.error("[getRemoteNameByGitCmd] get remote name error ==> {}", currentBranchRemoteNameList.size());
            throw GCodeException.getRemoteNameError("Failed to obtain the remote name.");
        }

        return CollectionUtils.isEmpty(currentBranchRemoteNameList) ? "" : currentBranchRemoteNameList.get(0);
    }
}
