/*
 * Builds the SQLite statements for the t_danger_func table and exposes them through one lazily
 * created instance. The table holds located code findings (file, line, path, repository URL,
 * method) along with audit columns. Only creation, listing, filtering, deletion, update and
 * existence checks build SQL. The insert, count, last-insert and single-column lookups return
 * null. Values are escaped by doubling single quotes, and map keys are placed verbatim as column
 * names.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dto.DangerFuncDTO;

import java.util.Map;

public class DangerFuncDao extends AbstractCommonDao {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile DangerFuncDao instance;

    private static final String TABLE_NAME = "t_danger_func";

    private static final Integer SQL_LIMIT_NUMBER = 10;

    private DangerFuncDao(String dbFilePath) {
        super(dbFilePath);
    }

    public static DangerFuncDao getInstance() {
        // Read on each call, but used only when the first instance is created.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (DangerFuncDao.class) {
                if (instance == null) {
                    instance = new DangerFuncDao(dbFilePath);
                }
            }
        }
        return instance;
    }

    @Override protected String createFindByLastInsertSql(Object object) {
        return null;
    }

    @Override protected String createFindCountSql(Map<String, Object> params) {
        return null;
    }

    @Override protected String createTableSql() {
        // The id is a caller-supplied text key, not generated. TABLE_NAME is substituted for %s by
        // String.format below.
        String createTableSql =
                "CREATE TABLE IF NOT EXISTS %s" +
                        "(" +
                        "id CHAR(64) PRIMARY KEY NOT NULL," +
                        "createBy    CHAR(32)  NOT NULL," +
                        "createdAt   CHAR(32)  NOT NULL," +
                        "modifiedBy  CHAR(32)  NOT NULL," +
                        "modifiedAt  CHAR(32)  NOT NULL," +
                        "deletedFlag INTEGER NOT NULL," +
                        "fileName TEXT," +
                        "line INTEGER," +
                        "featureId TEXT," +
                        "localPath TEXT," +
                        "originCode TEXT," +
                        "gitUrl TEXT," +
                        "relativePath TEXT," +
                        "methodName TEXT" +
                        ")";
        return String.format(createTableSql, TABLE_NAME);
    }

    @Override protected String createFindByColumnsSql(Object object) {
        return null;
    }

    @Override protected String createFindAllSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append(TABLE_NAME);
        // Returns at most SQL_LIMIT_NUMBER rows, i.e. the ten with the greatest createdAt text.
        sql.append(" ORDER BY createdAt DESC LIMIT ").append(SQL_LIMIT_NUMBER);
        return sql.toString();
    }

    @Override protected String createDeleteSql(Integer id) {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(TABLE_NAME);
        // A null id leaves out the WHERE, so every row is removed. Otherwise the id is appended
        // unquoted.
        if (id != null) {
            sql.append(" WHERE id = ").append(id);
        }
        return sql.toString();
    }

    @Override protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append(TABLE_NAME);
        sql.append(" WHERE 1 = 1 ");
        // Equality tests are joined by AND with no ORDER BY, so row order is left to SQLite. An
        // empty map returns all rows.
        for (String key : params.keySet()) {
            sql.append("AND ");
            sql.append("" + key + " = ");
            sql.append("\'");
            sql.append("" + escapeSqlValue(params.get(key)) + "\'");
            sql.append(" ");
        }
        return sql.toString();
    }

    @Override protected String createUpdateSql(Object object) {
        // The argument must be a DangerFuncDTO; anything else throws ClassCastException.
        DangerFuncDTO dto = (DangerFuncDTO) object;
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(TABLE_NAME);
        sql.append(" SET ");
        // id is written back with the same value that the WHERE matches on. line is written as a
        // quoted literal, and null fields become the text null.
        sql.append(" id = '").append(escapeSqlValue(dto.getId()));
        sql.append("', fileName = '").append(escapeSqlValue(dto.getFileName()));
        sql.append("', line = '").append(escapeSqlValue(dto.getLine()));
        sql.append("', localPath = '").append(escapeSqlValue(dto.getLocalPath()));
        sql.append("', gitUrl = '").append(escapeSqlValue(dto.getGitUrl()));
        sql.append("', relativePath = '").append(escapeSqlValue(dto.getRelativePath()));
        sql.append("' WHERE ");
        sql.append(" id = '").append(escapeSqlValue(dto.getId()));
        sql.append("'");
        return sql.toString();
    }

    @Override protected String createInsertSql(Object object) {
        return null;
    }

    @Override protected String createQueryTableExistsSql(Map<String, Object> params) {
        return "select count(*) from sqlite_master where type = 'table' and name = 't_danger_func'";
    }

    @Override protected String createQueryTableColumnExistsSql(String params) {
        return "select * from sqlite_master where name='t_danger_func' and " +
                "sql like '%" + escapeSqlValue(params) + "%'";
    }

    protected static String escapeSqlValue(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
}
