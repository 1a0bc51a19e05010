/*
 * Singleton DAO over the database file from ConfigCommonUtils.getGcodeDB(), holding one table,
 * code_recommendation_cls_method_info, of class and method details. It supplies SQL to
 * AbstractCommonDao for creating that table, inserting a row per ClassInfoDTO, a substring search
 * over chosen columns, and sqlite_master checks for the table and for a text within its
 * definition. The other builders it overrides return null.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dto.ClassInfoDTO;

import java.util.Map;

/**
 * 类信息操作
 */
public class ClassAndMethodInfoDao extends AbstractCommonDao {
    /**
     * Volatile so a thread that sees it non-null also sees the finished constructor's work.
     */
    private static volatile ClassAndMethodInfoDao instance;

    private ClassAndMethodInfoDao(String dbFilePath) {
        super(dbFilePath);
    }

    /**
     * get singleton entity
     *
     * @return entity
     */
    public static ClassAndMethodInfoDao getInstance() {
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            // The second null check under the lock keeps two racing threads from both constructing
            // an instance.
            synchronized (CookieTableDao.class) {
                if (instance == null) {
                    instance = new ClassAndMethodInfoDao(dbFilePath);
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

    /**
     * create table sql
     *
     * @return table create sql
     */
    @Override
    protected String createTableSql() {
        // There is no IF NOT EXISTS, so SQLite rejects this statement once the table exists;
        // queryTableExists can tell the caller whether it is present first.
        return "CREATE TABLE code_recommendation_cls_method_info "
                + "(createTime     TEXT NOT NULL, "
                + "clsName TEXT , "
                + "methodName       TEXT NOT NULL, "
                + "typeIndex TEXT ,"
                + "methodPath  TEXT, "
                + "params  TEXT, "
                + "retType         TEXT, "
                + "summary  TEXT, "
                + "javaDoc         TEXT, "
                + "example         TEXT)";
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
        sql.append("SELECT "
                + "createTime, "
                + "clsName, "
                + "methodName, "
                + "typeIndex, "
                + "methodPath, "
                + "params, "
                + "retType, "
                + "summary, "
                + "javaDoc, "
                + "example "
                + "FROM code_recommendation_cls_method_info "
                + "WHERE 1 = 1 ");
        // For {type=like, clsName=Foo} the result ends WHERE 1 = 1  AND clsName like '%Foo%' .
        Object type = params.get("type");
        // conditions are only added for a "like" query; otherwise all rows are selected
        if (type == null || !(type instanceof String) || !((String) type).equalsIgnoreCase("like")) {
            return sql.toString();
        }
        for (String key : params.keySet()) {
            // The type entry only selects the mode and is never a column; keys differing only in
            // case, such as TYPE, are skipped too.
            if (key.equalsIgnoreCase("type")) {
                continue;
            }
            sql.append(" AND ");
            sql.append(key + " like ");
            sql.append("'%");
            // Only single quotes are escaped, so a % or _ inside the value still acts as a LIKE
            // wildcard.
            sql.append(escapeSqlValue(params.get(key)));
            sql.append("%' ");
        }
        return sql.toString();
    }

    @Override
    protected String createUpdateSql(Object object) {
        return null;
    }

    /**
     * create insert sql
     *
     * @param object method info
     * @return insert sql
     */
    @Override
    protected String createInsertSql(Object object) {
        // Any other object yields empty text.
        if (object instanceof ClassInfoDTO) {
            ClassInfoDTO dto = (ClassInfoDTO) object;
            // createTime is filled with a single space, which meets its NOT NULL rule; a null
            // getter value is stored as the text null by escapeSqlValue.
            return "INSERT INTO code_recommendation_cls_method_info "
                    + "(createTime, clsName, methodName, "
                    + "typeIndex, methodPath, params, retType, summary, javaDoc, example) VALUES (' ', '" + escapeSqlValue(dto.getClsName()) + "', "
                    + "'" + escapeSqlValue(dto.getMethodName()) + "', "
                    + "'" + escapeSqlValue(dto.getTypeIndex()) + "', "
                    + "'" + escapeSqlValue(dto.getMethodPath()) + "', "
                    + "'" + escapeSqlValue(dto.getParams()) + "', "
                    + "'" + escapeSqlValue(dto.getRetType()) + "', "
                    + "'" + escapeSqlValue(dto.getSummary()) + "', "
                    + "'" + escapeSqlValue(dto.getJavaDoc()) + "', "
                    + "'" + escapeSqlValue(dto.getExample()) + "')";
        }
        return "";
    }

    /**
     * 查询表是否存在 sql
     *
     * @param params 未使用，表名固定为 code_recommendation_cls_method_info
     * @return 创建表查询 sql
     */
    @Override
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        // The count is 1 when the table exists and 0 otherwise; queryCount in the base also gives
        // 0 if the query throws.
        return "select count(*) from sqlite_master where type = 'table' and name = 'code_recommendation_cls_method_info'";
    }

    /**
     * 查询表的列
     *
     * @param params 参数
     * @return 查询表列的sql
     */
    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        // Matches the text anywhere in the table's stored CREATE statement, so for a table built
        // by createTableSql asking for summary finds a row, as would any fragment of a longer
        // column name or type.
        return "select * from sqlite_master where name='code_recommendation_cls_method_info' and sql like '%" + escapeSqlValue(params) + "%'";
    }
}
