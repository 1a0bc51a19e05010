/*
 * Lombok data bean for one repository's URL, name, local path, remote name and remote branches.
 */
package com.huawei.gts.common.git;

import java.util.List;

import lombok.Data;

/**
 * Git仓库信息：仓库地址、仓库名字、仓库路径、远端名字和远端分支
 */
@Data
public class GitInfo {
    private String repoUrl;

    private String projectName;

    private String localRepoPath;

    private String remoteName;

    private List<BranchInfo> branchInfos;
}
