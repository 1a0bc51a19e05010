/*
 * Singleton DAO over the SQLite file named by the jdbc.sqlite.db.inner.gcode.build property,
 * supplying SQL text that AbstractCommonDao runs through its helper. Its queries read two tables:
 * codecheck_task for count, column and latest-by-commit lookups, and commit_task_codecheck for the
 * newest MR row of a commit. Values are quoted with escapeSqlValue, while map keys go into the SQL
 * unquoted as column names. The remaining builders return empty text, or null for the column
 * query.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * description: BuilderToolDao
 */
public class BuilderToolDao extends AbstractCommonDao {
    private static final Logger log = LoggerFactory.getLogger(BuilderToolDao.class);

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile BuilderToolDao instance;

    private BuilderToolDao(String dbFilePath) {
        super(dbFilePath);
    }

    /**
     * get singleton entity
     *
     * @return entity
     */
    public static BuilderToolDao getInstance() {
        // The path is read on every call but only used when the first instance is made; later
        // calls ignore it.
        String dbFilePath = ConfigCommonUtils.getProperty("jdbc.sqlite.db.inner.gcode.build");
        if (instance == null) {
            synchronized (BuilderToolDao.class) {
                if (instance == null) {
                    instance = new BuilderToolDao(dbFilePath);
                }
            }
        }
        return instance;
    }

    /**
     * query sql
     *
     * @param object commit id
     * @return sql
     */
    @Override
    protected String createFindByLastInsertSql(Object object) {
        // String.valueOf inside escapeSqlValue turns a null argument into the text null, and a
        // commit id a'b becomes a''b.
        String commitId = escapeSqlValue(object);
        // Rows come newest first, and findRecordByColumns in the base keeps only the first, so
        // queryByLastInsert yields the codecheck_task row with the greatest createTime for the
        // commit, or null if there is none.
        String sql = "SELECT "
            + "id, "
            + "createTime, "
            + "commitId, "
            + "gitUrl, "
            + "branch, "
            + "duration, "
            + "serviceName, "
            + "recordId, "
            + "codecheckId,"
            + "developerTest,"
            + "checkResult, "
            + "summary "
            + "FROM codecheck_task "
            + "WHERE "
            + " commitId = '" + commitId + "' "
            + "ORDER BY createTime DESC";
        return sql;
    }

    /**
     * query sql
     *
     * @param params query condition
     * @return sql
     */
    @Override
    protected String createFindCountSql(Map<String, Object> params) {
        StringBuffer sql = new StringBuffer();
        // The leading 1 = 1 lets every condition begin with AND.
        sql.append("SELECT count(*) FROM codecheck_task WHERE 1 = 1 ");
        // Each map entry adds one equality in the map's iteration order, and an empty map counts
        // every row. For {commitId=c1} the SQL is SELECT count(*) FROM codecheck_task WHERE 1 = 1
        // AND commitId = 'c1' .
        for (String key : params.keySet()) {
            sql.append("AND ");
            sql.append(key + " = ");
            sql.append("'");
            sql.append(escapeSqlValue(params.get(key)));
            sql.append("' ");
        }
        return sql.toString();
    }

    /**
     * unrealized
     *
     * @param object object
     * @return ""
     */
    @Override
    protected String createUpdateSql(Object object) {
        return "";
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        return "";
    }

    /**
     * create query sql
     *
     * @param object commit id
     * @return sql
     */
    @Override
    protected String createFindByColumnsSql(Object object) {
        // The escaped id is used in both the outer filter and the subquery.
        String commitId = escapeSqlValue(object);
        // createTime must equal the latest createTime of this commit's MR rows, so the newest MR
        // row of the commit comes back whatever other commits hold.
        String sql = "SELECT "
            + "id, "
            + "createTime, "
            + "commitId, "
            + "commitOldest, "
            + "gitUrl, "
            + "eventType, "
            + "branch, "
            + "codecheck, "
            + "codeCompile, "
            + "taskId, "
            + "isComplete  "
            + "FROM commit_task_codecheck "
            + "WHERE commitId = '" + commitId + "' AND eventType = 'MR' "
            + "AND createTime = (select max(createTime) from commit_task_codecheck "
            + "WHERE commitId = '" + commitId + "' AND eventType = 'MR') "
            + "ORDER BY createTime DESC";
        return sql;
    }

    /**
     * unrealized
     *
     * @return ""
     */
    @Override
    protected String createTableSql() {
        return "";
    }

    /**
     * unrealized
     *
     * @param object undefined
     * @return ""
     */
    @Override
    protected String createInsertSql(Object object) {
        return "";
    }

    /**
     * unrealized
     *
     * @return empty string
     */
    @Override
    protected String createFindAllSql() {
        return "";
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        return null;
    }

    /**
     * query sql
     *
     * @param params query parameter
     * @return sql
     */
    @Override
    protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT "
                + "id, "
                + "createTime, "
                + "commitId, "
                + "gitUrl, "
                + "branch, "
                + "duration, "
                + "serviceName, "
                + "recordId, "
                + "codecheckId, "
                + "developerTest, "
                + "checkResult, "
                + "summary "
                + "FROM codecheck_task "
                + "WHERE  1 = 1 ");

        // This uses the same per-key equality as createFindCountSql, so findByColumn with
        // {branch=dev} lists that branch's tasks newest first.
        for (String key : params.keySet()) {
            sql.append(" AND ");
            sql.append(key + " = ");
            sql.append("'");
            sql.append(escapeSqlValue(params.get(key)));
            sql.append("' ");
        }
        sql.append(" ORDER BY createTime DESC ");
        return sql.toString();
    }

    /**
     * unrealized
     *
     * @param id id
     * @return empty string
     */
    @Override
    protected String createDeleteSql(Integer id) {
        return "";
    }
}
