/*
 * Supplies one lazily created DAO bound to the configured gcode database path, and also has a
 * public constructor for other paths. Every SQL builder it overrides returns an empty string or
 * null without reading its argument, so this class holds no table schema or queries of its own.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GitUrlDao
 * 
 */
public class GitUrlDao extends AbstractCommonDao {
    private static final Logger log = LoggerFactory.getLogger(GitUrlDao.class);

    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    private volatile static GitUrlDao instance;

    /**
     * 获取 GitUrlDao dao的实例
     * @return GitUrlDao dao的实例
     */
    public static GitUrlDao getInstance() {
        // The path is read on every call, but only the call that builds the instance uses it; a
        // later change to the configured path does not reach the existing instance.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (GitUrlDao.class) {
                if (instance == null) {
                    instance = new GitUrlDao(dbFilePath);
                }
            }
        }
        return instance;
    }

    /**
     * Constructor
     * @param dbFilePath dbFilePath
     */
    public GitUrlDao(String dbFilePath) {
        super(dbFilePath);
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        return "";
    }

    @Override
    protected String createFindByColumnSql(Map<String, Object> params) {
        return "";
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        return "";
    }

    @Override
    protected String createUpdateSql(Object object) {
        return "";
    }

    @Override
    protected String createInsertSql(Object object) {
        return "";
    }

    @Override
    protected String createFindByLastInsertSql(Object object) {
        return null;
    }

    @Override
    protected String createFindCountSql(Map<String, Object> params) {
        return null;
    }

    @Override
    protected String createTableSql() {
        return null;
    }

    @Override
    protected String createFindByColumnsSql(Object object) {
        return null;
    }

    @Override
    protected String createFindAllSql() {
        return null;
    }

    @Override
    protected String createDeleteSql(Integer id) {
        return null;
    }
}
