/*
 * Supplies a single lazily created GitUrlService whose constructor fetches the shared GitUrlDao
 * instance; callers reach it only through getInstance.
 */
package com.huawei.gts.common.dboperate.service.impl;

import com.huawei.gts.common.dboperate.dao.GitUrlDao;
import com.huawei.gts.common.dboperate.service.GitUrlService;

import java.util.List;

public class GitUrlServiceImpl implements GitUrlService {

    /**
     * Typed as the interface and volatile so that the double-checked locking below publishes a
     * fully built object.
     */
    private static volatile GitUrlService instance;
    private GitUrlDao dao;

    public static GitUrlService getInstance() {
        if (instance == null) {
            synchronized (GitUrlServiceImpl.class) {
                if (instance == null) {
                    instance = new GitUrlServiceImpl();
                }
            }
        }
        return instance;
    }

    private GitUrlServiceImpl() {
        this.dao = GitUrlDao.getInstance();
    }

    @Override
    public boolean isMasterGitUrl(String gitUrl) {
        return false;
    }

    @Override
    public List<String> queryForkGitUrl(String gitUrl) {
        return null;
    }

    @Override
    public void refreshGitUrlList(List<String> data) {

    }
}
