/*
 * Declares a single operation that takes a list of branch strings.
 */
package com.huawei.gts.common.dboperate.service;

import java.util.List;

public interface GitBranchService {
    void refreshBranchList(List<String> BranchList);

}
