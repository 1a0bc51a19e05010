/*
 * Builds SQLite text for a table that stores, per commit task and plugin, a measured value,
 * per-language targets and a result, through one lazily created instance tied to the configured
 * gcode database. The select by commit and the full listing return a reduced column set, while the
 * column-map select returns all columns. Updates rewrite four measured fields by id, and inserts
 * take a list of entities and return one string of statements. createFindByColumnSql also serves
 * as a column-existence check, and createFindByLastInsertSql reads the commit_task_codecheck table
 * instead.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dboperate.entity.MetricsGateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * MetricsGateDao
 * 
 */
public class MetricsGateDao extends AbstractCommonDao {
    /**
     * Volatile so the unlocked null check in getInstance sees either null or a fully built
     * instance.
     */
    private volatile static MetricsGateDao instance;

    private MetricsGateDao(String dbFilePath) {
        super(dbFilePath);
    }

    @Override
    protected String createFindCountSql(Map<String, Object> params) {
        // Returns an empty string, not null; no count query is built.
        return "";
    }

    /**
     * 获取 MetricsGateDao dao的实例
     * @return MetricsGateDao dao的实例
     */
    public static MetricsGateDao getInstance() {
        // Only the call that creates the instance uses this path.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (MetricsGateDao.class) {
                if (instance == null) {
                    instance = new MetricsGateDao(dbFilePath);
                }
            }
        }
        return instance;
    }

    @Override
    protected String createTableSql() {
        // Every column except id is NOT NULL, so each insert must supply all of them; id comes
        // from AUTOINCREMENT.
        String sql = "CREATE TABLE IF NOT EXISTS metrics_gate (" + "id               INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "commitTaskId   INTEGER NOT NULL, " + "commitId       CHAR(50) NOT NULL, " + "gitUrl         CHAR(50) NOT NULL, "
            + "pluginName     CHAR(50) NOT NULL, " + "actual         CHAR(50) NOT NULL, " + "field          CHAR(50) NOT NULL, "
            + "fieldNameCh    CHAR(50) NOT NULL, " + "fieldNameEn    CHAR(50) NOT NULL, "
            + "gcodeCheckPlugin CHAR(50) NOT NULL, " + "javaActVal     CHAR(50) NOT NULL, " + "javaTarget     CHAR(50) NOT NULL, "
            + "goTarget       CHAR(50) NOT NULL, " + "javaScriptTarget CHAR(50) NOT NULL, "
            + "pythonTarget CHAR(50) NOT NULL, " + "ctarget        CHAR(50) NOT NULL, " + "languages      CHAR(50) NOT NULL, "
            + "result         CHAR(50)  NOT NULL" + ")";
        return sql;
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        return "";
    }

    @Override
    protected String createFindByColumnsSql(Object object) {
        // The argument is turned into text with String.valueOf, so null searches for the commitId
        // null. The selected columns omit the per-language targets and languages.
        String commitId = String.valueOf(object);
        String sql =
            "SELECT id, commitTaskId, commitId, gitUrl, pluginName, actual, field, fieldNameCh, fieldNameEn, gcodeCheckPlugin, javaActVal, result FROM metrics_gate WHERE commitId = '"
                + escapeLiteral(commitId) + "'";
        return sql;
    }

    @Override
    protected String createFindAllSql() {
        // Same reduced column set as createFindByColumnsSql, with no filter.
        String sql =
            "SELECT id, commitTaskId, commitId, gitUrl, pluginName, actual, field, fieldNameCh, fieldNameEn, gcodeCheckPlugin, javaActVal, result FROM metrics_gate";
        return sql;
    }

    @Override
    protected String createDeleteSql(Integer id) {
        // A null id yields id = null, which SQL never treats as true, so nothing is deleted.
        String sql = "delete from metrics_gate WHERE id = " + id + "";
        return sql;
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        return "";
    }

    @Override
    protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuffer sql = new StringBuffer();
        // 表中是否存在某字段
        if (Boolean.parseBoolean(String.valueOf(params.get("isExsitFlag")))) {
            // The flag counts as true only when its text is true in any letter case; a missing
            // flag reads as null and takes the else branch. With {isExsitFlag=true,
            // columnName=languages} the schema row is returned if its CREATE text contains
            // languages; other keys are ignored, and a missing columnName searches for null.
            sql.append("select * from sqlite_master where name='metrics_gate' and sql like '%" + escapeLiteral(params.get("columnName")) + "%';");
        } else {
            // Unlike createFindAllSql, this select lists every column, including the language
            // targets.
            sql.append(
                "SELECT id, commitTaskId, commitId, gitUrl, pluginName, actual, field, fieldNameCh, fieldNameEn, gcodeCheckPlugin, javaActVal, javaTarget, goTarget, javaScriptTarget, pythonTarget, ctarget, languages, result FROM metrics_gate WHERE 1 = 1 ");
            for (String key : params.keySet()) {
                // The existence flag, when false, only picks this branch and is no column.
                if ("isExsitFlag".equals(key)) {
                    continue;
                }
                sql.append("AND ");
                sql.append(quoteIdentifier(key) + " = ");
                sql.append("'");
                sql.append(escapeLiteral(params.get(key)));
                sql.append("' ");
            }
        }
        return sql.toString();
    }

    @Override
    protected String createUpdateSql(Object object) {
        // Only javaActVal, actual, languages and result change; any argument that is not a
        // MetricsGateEntity yields an empty string. The id is compared as a quoted literal.
        if (object instanceof MetricsGateEntity) {
            MetricsGateEntity entity = (MetricsGateEntity) object;
            String sql = "UPDATE metrics_gate SET  javaActVal = '" + escapeLiteral(entity.getJavaActVal()) + "', actual = '"
                + escapeLiteral(entity.getActual()) + "', languages = '" + escapeLiteral(entity.getLanguages())
                + "', result = '" + escapeLiteral(entity.getResult()) + "' WHERE id = '"
                + escapeLiteral(entity.getId()) + "'";
            return sql;
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected String createInsertSql(Object object) {
        // A non-List argument yields an empty string, and so does an empty list, since String.join
        // over nothing returns an empty string. Each element is cast to MetricsGateEntity as the
        // loop reads it, so an element of another type throws ClassCastException.
        if (object instanceof List) {
            List<MetricsGateEntity> entityList = (List<MetricsGateEntity>) object;
            List<String> insertSql = new ArrayList<>();
            for (MetricsGateEntity entity : entityList) {
                String rowSql =
                    "INSERT INTO metrics_gate (commitTaskId, commitId, gitUrl, pluginName, actual, field, fieldNameCh, fieldNameEn, gcodeCheckPlugin, javaActVal, javaTarget, goTarget, javaScriptTarget, pythonTarget, ctarget, languages, result ) VALUES ("
                        + "'" + escapeLiteral(entity.getCommitTaskId()) + "', '" + escapeLiteral(entity.getCommitId()) + "', '"
                        + escapeLiteral(entity.getGitUrl()) + "', '"
                        + escapeLiteral(entity.getPluginName()) + "', '" + escapeLiteral(entity.getActual()) + "', '"
                        + escapeLiteral(entity.getField()) + "', '"
                        + escapeLiteral(entity.getFieldNameCh()) + "', '" + escapeLiteral(entity.getFieldNameEn()) + "', '"
                        + escapeLiteral(entity.getGcodeCheckPlugin())
                        + "', '" + escapeLiteral(entity.getJavaActVal()) + "', '" + escapeLiteral(entity.getJavaTarget()) + "', '"
                        + escapeLiteral(entity.getGoTarget())
                        + "', '" + escapeLiteral(entity.getJavaScriptTarget()) + "', '" + escapeLiteral(entity.getPythonTarget())
                        + "', '" + escapeLiteral(entity.getCtarget())
                        + "', '" + escapeLiteral(entity.getLanguages()) + "', '" + escapeLiteral(entity.getResult()) + "')";
                insertSql.add(rowSql);
            }
            // Two entities give INSERT ... ('...');\nINSERT ... ('...'): one full statement per
            // row, with no trailing separator. Every value, commitTaskId included, is written
            // quoted.
            return String.join(";\n", insertSql);
        }
        return "";
    }

    @Override
    protected String createFindByLastInsertSql(Object object) {
        // The value is either "eventType commitId" split on one space, or an eventType alone. For
        // example, push abc1 filters on both fields. With two parts, the newest row of that
        // commit and eventType is returned. Any other split count takes the newest row for that
        // eventType.
        String value = String.valueOf(object);
        String sql = "";
        // Every row holding the maximum createTime matches, so more than one row can come back.
        if (value.split(" ").length == 2) {
            sql =
                "SELECT id, createTime, commitId, commitOldest, gitUrl, eventType, branch, codecheck, codeCompile, taskId, isComplete  FROM commit_task_codecheck WHERE "
                    + " commitId = '" + escapeLiteral(value.split(" ")[1]) + "' " + " AND eventType = '"
                    + escapeLiteral(value.split(" ")[0])
                    + "' " + " AND createTime = (select max(createTime) from commit_task_codecheck where commitId = '"
                    + escapeLiteral(value.split(" ")[1]) + "' AND eventType = '" + escapeLiteral(value.split(" ")[0])
                    + "') ORDER BY createTime DESC";

        } else {
            // Here the subquery picks the latest createTime for the eventType, and the outer WHERE
            // filters on createTime only.
            sql = "SELECT id, createTime, commitId, commitOldest, gitUrl, eventType, branch, codecheck, codeCompile, taskId, "
                + "isComplete  FROM commit_task_codecheck WHERE "
                + "createTime = (select max(createTime) FROM commit_task_codecheck where eventType = '" + escapeLiteral(value) + "')";
        }
        return sql;
    }

    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
