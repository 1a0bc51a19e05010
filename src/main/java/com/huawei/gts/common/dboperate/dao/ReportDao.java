/*
 * Maps ReportEntity records to the t_report table of the shared gcode database file, and is used
 * as one lazily created instance. getInstance builds that instance with the configured path. The
 * overrides give AbstractCommonDao SQL text for creating the table, inserting a report, marking
 * one report synced by id, and selecting rows by equality filters. Every value is quoted and
 * passed through escapeSql before it is spliced in; the remaining hooks return empty text.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dboperate.entity.ReportEntity;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportDao extends AbstractCommonDao {
    /**
     * log
     */
    private static final Logger log = LoggerFactory.getLogger(ReportDao.class);

    /**
     * instance
     */
    private static volatile ReportDao instance;

    /**
     * getInstance
     *
     * @return ReportDao
     */
    public static ReportDao getInstance() {
        // Read on every call, but only the call that creates the instance passes it on; under the
        // lock the second null check stops two threads from each building an instance.
        String gcdbFile = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (ReportDao.class) {
                if (instance == null) {
                    instance = new ReportDao(gcdbFile);
                }
            }
        }

        return instance;
    }

    /**
     * ReportDao
     *
     * @param gcdbFile gcdbFile
     */
    private ReportDao(String gcdbFile) {
        super(gcdbFile);
    }

    /**
     * 转义SQL字符串值中的单引号
     */
    private static String escapeSql(Object value) {
        // A null value becomes the text null, and single quotes are doubled, e.g. it's becomes
        // it''s, so the value cannot end its quoted literal early.
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    protected String createFindCountSql(Map<String, Object> filters) {
        return "";
    }

    @Override
    protected String createTableSql() {
        // IF NOT EXISTS lets this run again against a database that already has the table. The
        // database assigns id, which is why the insert leaves that column out; all other columns
        // are NOT NULL.
        String createTableSql = "CREATE TABLE IF NOT EXISTS t_report (" + "id               INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " createTime     CHAR(64) NOT NULL," + " pluginType     CHAR(16) NOT NULL,"
            + " pluginName     CHAR(16) NOT NULL," + " eventType      CHAR(16) NOT NULL,"
            + " eventName      CHAR(16) NOT NULL," + " operator       CHAR(16) NOT NULL,"
            + " consumeTime    INTEGER NOT NULL," + " eventContent   CHAR(40960) NOT NULL,"
            + " ideHost        CHAR(32) NOT NULL," + " idePlugin      CHAR(32) NOT NULL,"
            + " remark         CHAR(20480) NOT NULL," + " localPath      CHAR(255) NOT NULL,"
            + " itemId         CHAR(32) NOT NULL," + " isSync         INTEGER NOT NULL,"
            + " syncTime       CHAR(32) NOT NULL" + ")";

        return createTableSql;
    }

    @Override
    protected String createDeleteSql(Integer id) {
        return "";
    }

    @Override
    protected String createFindByColumnsSql(Object object) {
        return "";
    }


    @Override
    protected String createFindByColumnSql(Map<String, Object> filters) {
        StringBuffer querySql = new StringBuffer();
        // WHERE 1 = 1 lets every filter start with AND, and with an empty map the query returns
        // every row.
        querySql.append("SELECT id, createTime, pluginType, pluginName, eventType, eventName,"
            + " operator, consumeTime, eventContent, ideHost, idePlugin, remark, localPath, itemId, isSync, syncTime FROM t_report WHERE 1 = 1 ");
        // Keys are written unchanged as column names and only values are escaped, so callers must
        // pass real column names; e.g. {pluginName=a, isSync=0} adds AND pluginName = 'a' AND
        // isSync = '0' in the map's iteration order.
        for (String key : filters.keySet()) {
            // 将查询条件拼接成SQL格式 "AND" + key + "=" + "'" + condition.get(key) + "'";
            querySql.append("AND ");
            querySql.append( key + " = ");
            querySql.append("'");
            querySql.append(escapeSql(filters.get(key)));
            querySql.append("' ");
        }
        return querySql.toString();
    }

    @Override
    protected String createFindAllSql() {
        return "";
    }

    @Override
    protected String createUpdateSql(Object obj) {
        // Only isSync and syncTime change, on the row whose id matches; any other type yields
        // empty text.
        if (obj instanceof ReportEntity) {
            ReportEntity reportEntity = (ReportEntity) obj;
            String sql = "UPDATE t_report SET " + "isSync = " + "'" + escapeSql(reportEntity.getIsSync()) + "', "
                + "syncTime = " + "'" + escapeSql(reportEntity.getSyncTime()) + "'" + " WHERE id = '"
                + escapeSql(reportEntity.getId()) + "'";
            return sql;
        }
        return "";
    }

    @Override
    protected String createFindByLastInsertSql(Object object) {
        return "";
    }

    @Override
    protected String createInsertSql(Object obj) {
        String sql = null;
        if (obj instanceof ReportEntity) {
            ReportEntity reportEntity = (ReportEntity) obj;
            // Fifteen columns are matched by fifteen values in the same order, so a new column
            // must be added at the same position in both lists. Numeric fields such as consumeTime
            // and isSync are also sent as quoted text, and a null field is stored as the text
            // null, which the NOT NULL constraints accept.
            sql = "INSERT INTO t_report (createTime, pluginType, pluginName,"
                + " eventType, eventName, operator, consumeTime, eventContent,"
                + " ideHost, idePlugin, remark, localPath, itemId, isSync, syncTime"
                + ") VALUES (  '" + escapeSql(reportEntity.getCreateTime())
                + "', '" + escapeSql(reportEntity.getPluginType())
                + "', '" + escapeSql(reportEntity.getPluginName())
                + "', '" + escapeSql(reportEntity.getEventType())
                + "', '" + escapeSql(reportEntity.getEventName())
                + "', '" + escapeSql(reportEntity.getOperator())
                + "', '" + escapeSql(reportEntity.getConsumeTime())
                + "', '" + escapeSql(reportEntity.getEventContent())
                + "', '" + escapeSql(reportEntity.getIdeHost())
                + "', '" + escapeSql(reportEntity.getIdePlugin())
                + "', '" + escapeSql(reportEntity.getRemark())
                + "', '" + escapeSql(reportEntity.getLocalPath())
                + "', '" + escapeSql(reportEntity.getItemId())
                + "', '" + escapeSql(reportEntity.getIsSync())
                + "', '" + escapeSql(reportEntity.getSyncTime()) + "')";
            return sql;
        }
        else {
            // For any other type the error is logged and the method returns null.
            log.error("createInsertSql is null!");
        }
        return sql;
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> filters) {
        return "";
    }

    @Override
    protected String createQueryTableColumnExistsSql(String tableName) {
        return "";
    }
}
