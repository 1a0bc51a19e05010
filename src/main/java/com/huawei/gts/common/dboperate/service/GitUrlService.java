/*
 * Declares a boolean check on a URL string, a lookup returning URL strings, and a list refresh.
 */
package com.huawei.gts.common.dboperate.service;

import java.util.List;

public interface GitUrlService {
    boolean isMasterGitUrl(String gitUrl);
    List<String> queryForkGitUrl(String gitUrl);
    void refreshGitUrlList(List<String> gitUrlList);
}
