/*
 * Builds SQLite text for a table linking a dangerous-function id to a mask type, with creator and
 * modifier audit columns, through one lazily created instance tied to the configured gcode
 * database. It can create the table, check in sqlite_master that the table exists or that its
 * schema text contains a string, list the newest rows, filter by column equality and delete by id.
 * The insert, update, count, multi-column find and last-insert builders return null.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;

import java.util.Map;

/**
 * MaskDangerFuncDao
 * 
 */
public class MaskDangerFuncDao extends AbstractCommonDao {
    /**
     * 数据表名称
     */
    private static final String TABLE_NAME = "t_danger_func_mask";

    /**
     * Row cap for createFindAllSql.
     */
    private static final Integer SQL_LIMIT_NUMBER = 10;

    private volatile static MaskDangerFuncDao instance;

    /**
     * 私有构造函数
     * @param dbFilePath dbFilePath
     */
    private MaskDangerFuncDao(String dbFilePath) {
        super(dbFilePath);
    }

    /**
     * 获取 MaskDangerFuncDao dao的实例
     * @return MaskDangerFuncDao dao的实例
     */
    public static MaskDangerFuncDao getInstance() {
        // Read on every call, but only the call that creates the instance uses it.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (MaskDangerFuncDao.class) {
                if (instance == null) {
                    instance = new MaskDangerFuncDao(dbFilePath);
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
        // %s is filled with TABLE_NAME by String.format below; the text has no other % sign for
        // the formatter to act on.
        String createTableSql =
            "CREATE TABLE IF NOT EXISTS %s("
                + "id id CHAR(64) PRIMARY KEY NOT NULL,"
                + "createBy    CHAR(32)  NOT NULL,"
                + "createdAt   CHAR(32)  NOT NULL,"
                + "modifiedBy  CHAR(32)  NOT NULL,"
                + "modifiedAt  CHAR(32)  NOT NULL,"
                + "deletedFlag INTEGER NOT NULL,"
                + "dangerousFuncId CHAR(64) NOT NULL, "
                + "maskType CHAR(64)  NULL"
                + ")";

        return String.format(createTableSql, TABLE_NAME);
    }

    @Override
    protected String createFindByColumnsSql(Object object) {
        return null;
    }

    @Override
    protected String createFindAllSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append(TABLE_NAME);
        // createdAt is CHAR, so DESC sorts by text, and the query returns the first 10 rows in
        // that order.
        sql.append(" ORDER BY createdAt DESC LIMIT ").append(SQL_LIMIT_NUMBER);
        return sql.toString();
    }

    @Override
    protected String createDeleteSql(Integer id) {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(TABLE_NAME);
        // A null id drops the WHERE clause and deletes every row.
        if (id != null) {
            sql.append(" WHERE id = ").append(id);
        }
        return sql.toString();
    }

    @Override
    protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append(TABLE_NAME);
        sql.append(" WHERE 1 = 1 ");

        for (String key : params.keySet()) {
            sql.append("AND ");
            sql.append(quoteIdentifier(key) + " = ");
            sql.append("'");
            sql.append(escapeLiteral(params.get(key)));
            sql.append("' ");
        }
        return sql.toString();
    }

    @Override
    protected String createUpdateSql(Object object) {
        return null;
    }

    @Override
    protected String createInsertSql(Object object) {
        return null;
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        // Gives 1 if the table exists and 0 if not, since sqlite_master holds one row per table
        // name.
        return "select count(*) from sqlite_master where type = 'table' and name = 't_danger_func_mask'";
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        // Matches params anywhere in the stored CREATE text, so a string found inside a longer
        // column name or a type also matches; % and _ in params act as LIKE wildcards.
        return "select * from sqlite_master where name='t_danger_func_mask' and sql like '%" + escapeLiteral(params) + "%'";
    }

    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
