/*
 * Builds the SQLite statements for t_cookie_table, which stores a user's password, cookie, region
 * and timer and save flags, and exposes them through one lazily created instance. Values pass
 * through escapeSqlValue, or through toLiteral for the nullable password and cookie. Searches
 * match rows by userName or by arbitrary column equality, newest createTime first. Inserting needs
 * a one-element list, and updates find their row by userName. Two sqlite_master queries report
 * whether the table exists and whether a column name occurs in its definition.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dto.CookieItemDto;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CookieTableDao extends AbstractCommonDao {
    private static final Logger log = LoggerFactory.getLogger(CookieTableDao.class);

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile CookieTableDao instance;

    private Map<String, Object> params;

    private CookieTableDao(String dbFilePath) {
        super(dbFilePath);
    }

    public static CookieTableDao getInstance() {
        // Read on each call, but used only when the first instance is created.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (CookieTableDao.class) {
                if (instance == null) {
                    instance = new CookieTableDao(dbFilePath);
                }
            }
        }
        return instance;
    }

    @Override protected String createTableSql() {
        // Only password and cookie may be NULL. The other columns receive the text null from
        // escapeSqlValue when a field is null, so NOT NULL does not reject them.
        String sql = "CREATE TABLE IF NOT EXISTS t_cookie_table " +
                "(id               INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "createTime     CHAR(32) NOT NULL, " +
                "userName       CHAR(32) NOT NULL, " +
                "password       CHAR(128) , " +
                "cookie         TEXT, " +
                "updateTime     CHAR(32) NOT NULL, " +
                "isSave  CHAR(2) NOT NULL, " +
                "isTimerStart  CHAR(2) NOT NULL, " +
                "region         CHAR(128) NOT NULL)";
        return sql;
    }

    @Override protected String createFindByColumnsSql(Object object) {
        // Matches on the exact userName. A null argument searches for the text null.
        String userName = String.valueOf(object);
        return "SELECT id, createTime, userName, password, cookie, updateTime, isSave, isTimerStart , region " +
                "FROM t_cookie_table WHERE userName = '" + escapeSqlValue(userName) + "'";
    }

    @Override protected String createFindAllSql() {
        return "SELECT id, createTime, userName, password, cookie, updateTime, isSave, isTimerStart , region " +
                "FROM t_cookie_table";
    }

    @Override protected String createDeleteSql(Integer id) {
        // The id is not used. The statement has no WHERE, so it removes every row in the table.
        return "delete from t_cookie_table";
    }

    @Override protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT id, createTime, userName, password, cookie, updateTime, isSave, isTimerStart, region " +
                "FROM t_cookie_table WHERE 1 = 1 ");
        // Every key becomes an equality test on a column of that name. An empty map returns all
        // rows.
        for (String key : params.keySet()) {
            sql.append(" AND ");
            sql.append("" + key + " = ");
            sql.append("\'");
            sql.append("" + escapeSqlValue(params.get(key)) + "\'");
            sql.append(" ");
        }
        sql.append(" ORDER BY createTime DESC ");
        return sql.toString();
    }

    /**
     * cookie and updateTime are always written, a null cookie as NULL. isTimerStart and region
     * change only when non-null, so null keeps the stored value, and password and isSave are never
     * changed here.
     */
    @Override protected String createUpdateSql(Object object) {
        StringBuilder sql = new StringBuilder();
        if (object instanceof CookieItemDto) {
            CookieItemDto entity = (CookieItemDto) object;
            sql.append("UPDATE t_cookie_table SET " + " cookie = " + toLiteral(entity.getCookie()) +
                    ", updateTime = '");
            sql.append(escapeSqlValue(entity.getUpdateTime()) + "' ");

            if (null != entity.getIsTimerStart()) {
                sql.append(", isTimerStart = '" + escapeSqlValue(entity.getIsTimerStart()) + "'");
            }
            if (null != entity.getRegion()) {
                sql.append(", region = '" + escapeSqlValue(entity.getRegion()) + "'");
            }
            // The update applies to every row with this userName. A null userName matches the text
            // null.
            sql.append(" WHERE userName = '" + escapeSqlValue(entity.getUserName()) + "'");
            return sql.toString();
        }
        return sql.append("").toString();
    }

    @Override protected String createInsertSql(Object object) {
        String sql = null;
        // Any argument other than a List with exactly one element falls through to the error log
        // and a null return. An element that is not a CookieItemDto fails with ClassCastException
        // on the next assignment.
        if (object instanceof List && ((List) object).size() == 1) {
            List<CookieItemDto> list = (List<CookieItemDto>) object;
            CookieItemDto cookieItemDto = list.get(0);
            sql = "INSERT INTO t_cookie_table " +
                    "(createTime, userName, password, cookie, updateTime, isSave, " +
                    "isTimerStart, region)" +
                    " VALUES ('" + escapeSqlValue(cookieItemDto.getCreateTime()) + "', '" +
                    escapeSqlValue(cookieItemDto.getUserName()) + "', " +
                    toLiteral(cookieItemDto.getPassword()) + ", "
                    + toLiteral(cookieItemDto.getCookie()) + ", '" +
                    escapeSqlValue(cookieItemDto.getUpdateTime()) + "','"
                    + escapeSqlValue(cookieItemDto.getIsSave()) +
                    "', '"+escapeSqlValue(cookieItemDto.getIsTimerStart())+"','"
                    +escapeSqlValue(cookieItemDto.getRegion())+"')";
        }else{
            log.error("createInsertSql return is null!");
        }
        return sql;
    }

    @Override protected String createFindByLastInsertSql(Object object) {
        return "";
    }

    @Override protected String createFindCountSql(Map<String, Object> params) {
        // The params are not used. The count is always over the whole table.
        return "select count(*) from t_cookie_table";
    }

    @Override protected String createQueryTableExistsSql(Map<String, Object> params) {
        // 查询表t_cookie_table是否存在的sql
        return "select count(*) from sqlite_master where type = 'table' and name = 't_cookie_table'";
    }

    @Override protected String createQueryTableColumnExistsSql(String params) {
        // The name is matched as a substring of the stored CREATE statement. For example, userName
        // also satisfies a check for user.
        return "select * from sqlite_master where name='t_cookie_table' and sql like '%"
                + escapeSqlValue(params) + "%'";
    }

    protected static String escapeSqlValue(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * The value as a quoted literal, e.g. it's becomes 'it''s', or NULL for null, so an unsaved
     * password or cookie is stored as NULL and not as the text null.
     */
    private static String toLiteral(Object value) {
        return null == value ? "NULL" : "'" + escapeSqlValue(value) + "'";
    }
}
