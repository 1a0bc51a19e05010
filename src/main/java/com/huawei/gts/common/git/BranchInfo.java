package com.huawei.gts.common.git;

import lombok.Data;

/**
 * 远端分支信息
 */
@Data
public class BranchInfo {
    /**
     * 不带远端前缀的分支名
     */
    private String name;

    /**
     * 是否为当前检出的分支
     */
    private boolean current;
}
