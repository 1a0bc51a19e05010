/*
 * Builds the SQL that updates metrics_gate rows in the shared gcode database file, and is used as
 * one lazily created instance. getInstance creates that instance with the configured database
 * path, which the constructor passes to AbstractCommonDao. The overrides supply SQL text to the
 * base class. Only the update hook produces a statement, from a MetricsGateEntity; the
 * table-exists hook returns null and every other hook returns empty text.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dboperate.entity.MetricsGateEntity;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PushToolDao
 *
 */
public class PushToolDao extends AbstractCommonDao {
    /**
     * log
     */
    private static final Logger log = LoggerFactory.getLogger(PushToolDao.class);

    /**
     * instance
     */
    private static volatile PushToolDao instance;

    /**
     * getInstance
     *
     * @return PushToolDao
     */
    public static PushToolDao getInstance() {
        // The path is read on every call, but only the call that creates the instance uses it, so
        // a later change to the configured path does not reach the existing instance.
        String gcdbFile = ConfigCommonUtils.getGcodeDB();
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check under the lock stops two threads that both saw null from
        // each creating one.
        if (instance == null) {
            synchronized (PushToolDao.class) {
                if (instance == null) {
                    instance = new PushToolDao(gcdbFile);
                }
            }
        }

        return instance;
    }

    /**
     * PushToolDao
     *
     * @param gcdbFile gcdbFile
     */
    private PushToolDao(String gcdbFile) {
        super(gcdbFile);
    }

    /**
     * 转义SQL字符串值中的单引号
     */
    private static String escapeSql(Object value) {
        // String.valueOf turns null into the text null, so a null field is written as 'null'; each
        // single quote is doubled, e.g. O'Brien becomes O''Brien, so the value stays inside its
        // surrounding quotes.
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    protected String createQueryTableColumnExistsSql(String tableName) {
        return "";
    }

    @Override
    protected String createFindByColumnsSql(Object object) {
        return "";
    }

    @Override
    protected String createUpdateSql(Object obj) {
        // Any object that is not a MetricsGateEntity yields empty text.
        if (obj instanceof MetricsGateEntity) {
            MetricsGateEntity entity = (MetricsGateEntity) obj;
            String sql = "";
            // A non-null javaActVal is written along with actual and result; when it is null the
            // second statement sets only actual and result, leaving the stored javaActVal as it
            // was instead of overwriting it with 'null'.
            if (entity.getJavaActVal() != null) {
                // The target row is matched on all four of commitTaskId, commitId, field and
                // pluginName, so every row sharing those four values is updated.
                sql = "UPDATE metrics_gate SET " + " javaActVal = " + "'" + escapeSql(entity.getJavaActVal()) + "',"
                        + " actual = " + "'" + escapeSql(entity.getActual()) + "'," + " result = " + "'"
                        + escapeSql(entity.getResult()) + "'"
                        + " WHERE commitTaskId = '" + escapeSql(entity.getCommitTaskId()) + "' AND commitId = '"
                        + escapeSql(entity.getCommitId()) + "'" + " AND (field = '" + escapeSql(entity.getField())
                        + "' AND pluginName = '" + escapeSql(entity.getPluginName()) + "')";
            } else {
                sql = "UPDATE metrics_gate SET " + " actual = " + "'" + escapeSql(entity.getActual()) + "',"
                        + " result = " + "'"
                        + escapeSql(entity.getResult()) + "'" + " WHERE commitTaskId = '"
                        + escapeSql(entity.getCommitTaskId())
                        + "' AND commitId = '" + escapeSql(entity.getCommitId()) + "'" + " AND (field = '"
                        + escapeSql(entity.getField())
                        + "' AND pluginName = '" + escapeSql(entity.getPluginName()) + "')";
            }
            return sql;
        }
        return "";
    }

    @Override
    protected String createTableSql() {
        return "";
    }

    @Override
    protected String createFindCountSql(Map<String, Object> filters) {
        return "";
    }

    @Override
    protected String createFindAllSql() {
        return "";
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> filters) {
        // Unlike the other hooks here, this one returns null rather than empty text.
        return null;
    }

    @Override
    protected String createFindByLastInsertSql(Object object) {
        return "";
    }

    @Override
    protected String createDeleteSql(Integer id) {
        return "";
    }

    @Override
    protected String createFindByColumnSql(Map<String, Object> filters) {
        return "";
    }

    @Override
    protected String createInsertSql(Object obj) {
        return "";
    }
}
