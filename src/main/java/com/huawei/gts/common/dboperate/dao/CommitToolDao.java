/*
 * Builds the SQLite statements for the commit_task_codecheck table and exposes them through one
 * lazily created instance. Each overridden method returns SQL text in which values are quoted
 * literals passed through escapeSqlValue, while map keys are placed as column names exactly as
 * given. The insert fills nine columns, and the update later writes the status, message and detail
 * columns to the row matching commitId, eventType and id together. The filtered search chooses one
 * of three ways to build the WHERE clause from the keys in the map. The last-insert query finds
 * the newest row for a commit by createTime.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dto.CommitItem;

import java.util.Map;

public class CommitToolDao extends AbstractCommonDao {
    /**
     * Declared volatile so that, under double-checked locking, a thread that sees a non-null
     * instance also sees it fully constructed.
     */
    private static volatile CommitToolDao instance;

    private CommitToolDao(String dbFilePath) {
        super(dbFilePath);
    }

    @Override
    protected String createFindCountSql(Map<String, Object> params) {
        return "";
    }

    public static CommitToolDao getInstance() {
        // The path is read on every call, but only the first call that creates the instance uses
        // it. Later changes to the configured path do not reach the existing instance.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();

        if (instance == null) {
            synchronized (CommitToolDao.class) {
                // This second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (instance == null) {
                    instance = new CommitToolDao(dbFilePath);
                }
            }
        }
        return instance;
    }

    @Override protected String createTableSql() {
        // Only id is generated. The nine NOT NULL columns match the nine the insert supplies, so
        // isComplete, commitMessage and commitDetails stay NULL until an update writes them.
        String sql = "CREATE TABLE IF NOT EXISTS commit_task_codecheck (id  " +
                "             INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "createTime     TEXT NOT NULL, " +
                "commitId       CHAR(50) NOT NULL, " +
                "commitOldest   CHAR(50) NOT NULL, " +
                "gitUrl         CHAR(50) NOT NULL, " +
                "eventType      CHAR(50) NOT NULL, " +
                "branch         CHAR(50) NOT NULL, " +
                "codecheck       CHAR(50) NOT NULL, " +
                "codeCompile    CHAR(50)  NOT NULL, " +
                "taskId    CHAR(50), " +
                "isComplete    CHAR(50), " +
                "commitMessage  TEXT, " +
                "commitDetails  TEXT)";

        return sql;
    }

    @Override protected String createFindByColumnsSql(Object object) {
        // String.valueOf turns a null argument into the text null, so the query then looks for
        // commitId 'null'.
        String commitId = String.valueOf(object);
        return "SELECT id, createTime, commitId, commitOldest, gitUrl, eventType, branch, codecheck, codeCompile, " +
                "taskId, isComplete, commitMessage, commitDetails  FROM commit_task_codecheck WHERE commitId = '"
                + escapeSqlValue(commitId) + "'";
    }

    @Override protected String createFindAllSql() {
        return "SELECT  id, createTime, commitId, commitOldest, gitUrl, eventType, branch, codecheck, codeCompile, " +
                "taskId, isComplete, commitMessage, commitDetails " +
                " FROM commit_task_codecheck";

    }

    @Override protected String createDeleteSql(Integer id) {
        // The id is appended without quotes. A null id gives "id = null", which matches no row.
        return "delete from commit_task_codecheck WHERE id = " + id + "";
    }

    @Override protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        // A missing flag becomes the text null, and any value other than true, in any case, parses
        // to false. In that case the normal row search is built. When the flag is true, the query
        // checks whether the column name appears anywhere in the table's stored CREATE statement.
        if (Boolean.parseBoolean(String.valueOf(params.get("isExsitFlag")))) {
            sql.append("select * from sqlite_master where name='commit_task_codecheck' " +
                    "and sql like '%" + escapeSqlValue(params.get("columnName")) + "%';");
        } else {
            sql.append("SELECT id, createTime, commitId, commitOldest, gitUrl, eventType, branch, codecheck, " +
                    "codeCompile, taskId, isComplete, commitMessage, commitDetails" +
                    " FROM commit_task_codecheck WHERE 1 = 1 ");
            // The codecheck branch goes through appendSql, which leaves codecheck out of the
            // filters and matches gitUrl as a substring. Both other branches add an equality test
            // for each key. For example, {codecheck: x, branch: dev} gives "WHERE 1 = 1 AND branch
            // = 'dev'", ordered newest createTime first.
            if (params.containsKey("codecheck")) {
                appendSql(params, sql);
                sql.append(" ORDER BY createTime DESC");
            } else if (params.containsKey("isComplete")) {
                // Keys are placed verbatim as column names and must be real columns; only the
                // values are quoted and escaped. The existence flag, when false, is no column.
                for (String key : params.keySet()) {
                    if ("isExsitFlag".equals(key)) {
                        continue;
                    }
                    sql.append(" AND ");
                    sql.append("" + key + " = ");
                    sql.append("\'");
                    sql.append(escapeSqlValue(params.get(key)) + "\'");
                    sql.append(" ");
                }
                sql.append(" ORDER BY createTime DESC");
            } else {
                // With an empty map, or one holding only the flag, no condition is added, and
                // every row is returned, newest first.
                for (String key : params.keySet()) {
                    if ("isExsitFlag".equals(key)) {
                        continue;
                    }
                    sql.append(" AND ");
                    sql.append("" + key + " = ");
                    sql.append("\'");
                    sql.append("" + escapeSqlValue(params.get(key)) + "\'");
                    sql.append(" ");
                }
                sql.append(" ORDER BY createTime DESC ");
            }
        }

        return sql.toString();
    }

    @Override protected String createQueryTableColumnExistsSql(String params) {
        return "";
    }

    /**
     * gitUrl becomes a substring match and every other key except codecheck and isExsitFlag an
     * equality test. For example, gitUrl "repo" gives gitUrl like '%repo%'.
     */
    private void appendSql(Map<String, Object> params, StringBuilder sql) {
        // Conditions appear in the map's key iteration order, which changes only the text and not
        // the result.
        for (String key : params.keySet()) {
            if (!"codecheck".equals(key) && !"gitUrl".equals(key) && !"isExsitFlag".equals(key)) {
                sql.append(" AND ");
                sql.append("" + key + " = ");
                sql.append("\'");
                sql.append(escapeSqlValue(params.get(key)) + "\'");
                sql.append(" ");
            }

            if ("gitUrl".equals(key)) {
                sql.append(" AND ");
                sql.append("" + key + " like ");
                sql.append("'%");
                sql.append("" + escapeSqlValue(params.get(key)) + "%" + "'");
                sql.append(" ");
            }
        }
    }

    protected static String escapeSqlValue(Object value) {
        // Single quotes are doubled so a value stays inside its quotes, e.g. a'b becomes a''b. A
        // null value becomes the four-letter text null.
        return String.valueOf(value).replace("'", "''");
    }

    @Override protected String createUpdateSql(Object object) {
        if (object instanceof CommitItem) {
            CommitItem entity = (CommitItem) object;
            // All three conditions must hold, so a wrong id or eventType changes no row. Null
            // fields are stored as the text null.
            String sql = "UPDATE commit_task_codecheck SET " + " codecheck = '"
                    + escapeSqlValue(entity.getCodecheck()) + "'" +
                    ", codeCompile = '" + escapeSqlValue(entity.getCodeCompile()) + "'" +
                    ", isComplete = '" + escapeSqlValue(entity.getIsComplete()) + "'" +
                    ", commitMessage = '" + escapeSqlValue(entity.getCommitMessage()) + "'" +
                    ", commitDetails = '" + escapeSqlValue(entity.getCommitDetails()) + "'" +
                    ", createTime = '" + escapeSqlValue(entity.getCreateTime()) + "'" +
                    " WHERE commitId = '" + escapeSqlValue(entity.getCommitId()) + "'" +
                    " And eventType = '" + escapeSqlValue(entity.getEventType()) + "'" +
                    " And id = '" + escapeSqlValue(entity.getId()) + "'";
            return sql;
        }
        return "";
    }

    @Override protected String createInsertSql(Object object) {
        if (object instanceof CommitItem) {
            CommitItem commitItem = (CommitItem) object;
            // The non-null columns receive the text null when a getter returns null, so NOT NULL
            // never rejects the row here.
            String sql = "INSERT INTO commit_task_codecheck (createTime, commitId, commitOldest, gitUrl, " +
                    "eventType, branch, codecheck, codeCompile, taskId)" +
                    " VALUES ('" + escapeSqlValue(commitItem.getCreateTime()) + "', '"
                    + escapeSqlValue(commitItem.getCommitId()) + "', '" +
                    escapeSqlValue(commitItem.getCommitOldest()) + "', '"
                    + escapeSqlValue(commitItem.getGitUrl()) + "', '" +
                    escapeSqlValue(commitItem.getEventType()) + "', '"
                    + escapeSqlValue(commitItem.getBranch()) + "', '" +
                    escapeSqlValue(commitItem.getCodecheck()) + "', '"
                    + escapeSqlValue(commitItem.getCodeCompile()) + "', '" +
                    escapeSqlValue(commitItem.getTaskId()) + "')";
            return sql;
        }
        return "";
    }

    @Override protected String createFindByLastInsertSql(Object object) {
        String commitId = String.valueOf(object);
        // The subquery takes the largest createTime for this commit, and the outer query returns
        // every row of the commit with that time. A tie therefore yields more than one row.
        // Because createTime is TEXT, "largest" is a string comparison.
        String sql =
                "SELECT id, createTime, commitId, commitOldest, gitUrl, eventType, branch, codecheck, codeCompile, " +
                        "taskId, isComplete, commitMessage, commitDetails FROM commit_task_codecheck " +
                        "WHERE createTime = (select max(createTime) from commit_task_codecheck where commitId = '" +
                        escapeSqlValue(commitId) + "') " +
                        "and commitId = '" + escapeSqlValue(commitId) + "'";
        return sql;
    }

    @Override protected String createQueryTableExistsSql(Map<String, Object> params) {
        return "";
    }
}
