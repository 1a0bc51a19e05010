/*
 * Builds SQLite text for a table of session content records and hands it out through one lazily
 * created instance tied to the configured gcode database. Only table creation, the filtered select
 * and insert produce SQL; the other builders return null. Values are written into the SQL as
 * quoted literals with single quotes doubled, and column names taken from filter keys are wrapped
 * in double quotes.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dto.HistoryRecordDTO;

import java.util.Map;
import java.util.StringJoiner;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HistoryRecordDao
 * 
 */
public class HistoryRecordDao extends AbstractCommonDao {
    /**
     * log
     */
    private static final Logger log = LoggerFactory.getLogger(HistoryRecordDao.class);

    /**
     * 数据表名称
     */
    private static final String TABLE_NAME = "t_history_record";

    /**
     * Volatile so the unlocked null check in getInstance sees either null or a fully built object.
     */
    private volatile static HistoryRecordDao instance;

    /**
     * Constructor
     * @param dbFilePath dbFilePath
     */
    private HistoryRecordDao(String dbFilePath) {
        super(dbFilePath);
    }

    /**
     * 获取 HistoryRecordDao dao的实例
     * @return HistoryRecordDao dao的实例
     */
    public static HistoryRecordDao getInstance() {
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            // The lock is the MetricsGateDao class object, so creating this instance waits on any
            // other getInstance holding that same lock.
            synchronized (MetricsGateDao.class) {
                if (instance == null) {
                    instance = new HistoryRecordDao(dbFilePath);
                }
            }
        }
        return instance;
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
        // id is assigned by AUTOINCREMENT, which is why createInsertSql leaves it out of its
        // column list.
        return "CREATE TABLE IF NOT EXISTS  " + TABLE_NAME
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, createdAt CHAR(32) NOT NULL, modifiedAt CHAR(32) NOT NULL, deletedFlag INTEGER NOT NULL, sessionId text, content TEXT, contentType TEXT);";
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

    @Override
    protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append(TABLE_NAME);
        // 1 = 1 lets every filter start with AND; with no filter keys, all rows are returned.
        sql.append(" WHERE 1 = 1 ");

        // Keys other than orderBy and limit become equality filters in the map's iteration order,
        // e.g. {sessionId=s1, limit=5} gives SELECT * FROM t_history_record WHERE 1 = 1 AND
        // "sessionId" = 's1'  LIMIT 5.
        for (String key : params.keySet()) {
            if (key.equals("orderBy") || key.equals("limit")) {
                continue;
            }
            sql.append("AND ");
            sql.append(quoteIdentifier(key) + " = ");
            sql.append("'");
            sql.append(escapeLiteral(params.get(key)));
            sql.append("' ");
        }
        // orderBy and limit are appended as given, unquoted, so they must already be SQL fragments
        // such as createdAt DESC or 10.
        if (params.get("orderBy") != null) {
            sql.append(" ORDER BY ");
            sql.append(params.get("orderBy"));
        }
        if (params.get("limit") != null) {
            sql.append(" LIMIT ");
            sql.append(params.get("limit"));
        }
        return sql.toString();
    }

    @Override
    protected String createUpdateSql(Object object) {
        return null;
    }

    @Override
    protected String createInsertSql(Object object) {
        HistoryRecordDTO historyRecordDTO = (HistoryRecordDTO) object;
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(TABLE_NAME);
        sql.append(" (createdAt, modifiedAt, deletedFlag, ");
        sql.append("sessionId, content, contentType ");
        sql.append(") VALUES (");
        sql.append(getInsertValue(historyRecordDTO.getCreatedAt())).append(",");
        sql.append(getInsertValue(historyRecordDTO.getModifiedAt())).append(",");
        // deletedFlag goes in unquoted as its text form, matching the INTEGER column; the five
        // text fields go through getInsertValue.
        sql.append(historyRecordDTO.getDeletedFlag()).append(",");
        sql.append(getInsertValue(historyRecordDTO.getSessionId())).append(",");
        sql.append(getInsertValue(historyRecordDTO.getContent())).append(",");
        sql.append(getInsertValue(historyRecordDTO.getContentType()));
        sql.append(")");
        return sql.toString();
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        return null;
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        return null;
    }

    /**
     * Null, empty or whitespace-only input becomes the empty literal ''; anything else is wrapped
     * in single quotes with inner quotes doubled, so it's becomes 'it''s'.
     */
    private String getInsertValue(String src) {
        if (StringUtils.isNotBlank(src)) {
            // 转义单引号，避免破坏SQL语句
            String replace = src.replace("'", "''");
            StringJoiner joiner = new StringJoiner("","'","'");
            return joiner.add(replace).toString();
        }
        return "''";
    }

    /**
     * String.valueOf turns null into the text null, so a null filter value matches that word
     * rather than SQL NULL.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Embedded double quotes are doubled before wrapping, so a"b becomes "a""b" and the name stays
     * one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
