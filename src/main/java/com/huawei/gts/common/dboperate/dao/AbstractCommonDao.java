package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.dboperate.dbhepler.SqliteHelper;
import com.huawei.gts.common.utils.InvokeMethodUtils;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.persistence.Column;
import javax.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: AbstractCommonDao
 */
public abstract class AbstractCommonDao implements PluginCommonDao {
    private static final Logger log = LoggerFactory.getLogger(AbstractCommonDao.class);

    private SqliteHelper sqliteHelper;

    private String dbFilePath;

    /**
     * constructor
     */
    public AbstractCommonDao(String dbFilePath) {
        this.dbFilePath = dbFilePath;
        // One helper per DAO, bound to this file path; every statement in this class goes through
        // it.
        sqliteHelper = new SqliteHelper(dbFilePath);
        log.debug("[SQLite]init sqlite={}", dbFilePath);
    }

    /**
     * insert record
     *
     * @param object insert object
     * @return insert result
     */
    @Override
    public int insertRecords(Object object) {
        String sql = createInsertSql(object);
        log.debug("[SQLite]insertRecords={}", sql);
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * batch insert record
     *
     * @param params insert List
     * @return insert result
     */
    @Override
    public int insertRecordByList(List params) {
        String sql = createInsertListSql(params);
        log.debug("[SQLite]insertRecords={}", sql);
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * update record
     *
     * @param object update object
     * @return update result
     */
    @Override
    public int updateRecords(Object object) {
        String sql = createUpdateSql(object);
        log.debug("[SQLite]updateRecords={}", sql);
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * delete record
     *
     * @param id delete id
     * @return delete result
     */
    @Override
    public int deleteRecords(Integer id) {
        String sql = createDeleteSql(id);
        log.debug("[SQLite]deleteRecords={}", sql);
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * delete record by conditions
     *
     * @param params delete condition name
     * @return delete result
     */
    @Override
    public int deleteByMapRecords(Map<String, Object> params) {
        String sql = createDeleteByMapSql(params);
        log.debug("[SQLite]findByColumn={}", sql);
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * delete record by exactly time
     *
     * @param params delete condition name
     * @return delete result
     */
    @Override
    public int deleteByTime(Map<String, Object> params) {
        String sql = createDeleteByTime(params);
        log.debug("[SQLite]findByColumn={}", sql);
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * query all record
     *
     * @param clazz entity class
     * @return find all record
     */
    @Override
    public <T> List<T> findAll(Class<T> clazz) {
        String sql = createFindAllSql();
        log.debug("[SQLite]findAll={}", sql);
        return findRecords(sql, clazz);
    }

    /**
     * query based on column conditions
     *
     * @param params parameter
     * @param clazz entity class
     * @return find single or more record by parameters
     */
    @Override
    public <T> List<T> findByColumn(Map<String, Object> params, Class<T> clazz) {
        String sql = createFindByColumnSql(params);
        log.debug("[SQLite]findByColumn={}", sql);
        return findRecords(sql, clazz);
    }

    /**
     * query a single record
     *
     * @param object parameter
     * @param clazz entity class
     * @return first record found, or null
     */
    @Override
    public <T> T findOne(Object object, Class<T> clazz) {
        String sql = createFindByColumnsSql(object);
        log.debug("[SQLite]findOne={}", sql);
        return findRecordByColumns(sql, clazz);
    }

    /**
     * create table
     *
     * @return create result
     */
    @Override
    public int createTable() {
        String sql = createTableSql();
        log.debug("[SQLite]createTable={}", sql);
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * find record count
     *
     * @param params query condition
     * @return find count
     */
    @Override
    public int queryCountByColumn(Map<String, Object> params) {
        String sql = createFindCountSql(params);
        log.debug("[SQLite]queryCountByColumn={}", sql);
        return queryCount(sql);
    }

    /**
     * find rule count
     *
     * @param commitId commit id
     * @return find rule count
     */
    @Override
    public int queryRuleCountByCommitId(String commitId) {
        // The commit id is quote-escaped, and the like pattern counts only descriptions that begin
        // with the given prefix.
        String sql = "select count(1) from codestylecheck where commitId = '" + escapeSqlValue(commitId) + "' and criterionDescription like '规则%'";
        log.debug("[SQLite]queryCountByColumn={}", sql);
        return queryCount(sql);
    }

    /**
     * find suggestion count
     *
     * @param commitId commit id
     * @return find suggestion count
     */
    @Override
    public int querySuggestionCountByCommitId(String commitId) {
        String sql = "select count(1) from codestylecheck where commitId = '" + escapeSqlValue(commitId) + "' and criterionDescription like '建议%'";
        log.debug("[SQLite]queryCountByColumn={}", sql);
        return queryCount(sql);
    }

    /**
     * query newest record
     *
     * @param object object
     * @param clazz  entity class
     * @return single record found
     */
    @Override
    public <T> T queryByLastInsert(Object object, Class<T> clazz) {
        String sql = createFindByLastInsertSql(object);
        log.debug("[SQLite]queryByLastInsert={}", sql);
        return findRecordByColumns(sql, clazz);
    }

    /**
     * drop table
     *
     * @param tableName table name
     * @return drop result
     */
    public int dropTable(String tableName) {
        // The table name goes into the statement unquoted and unescaped, so callers must pass a
        // bare table name.
        String sql = "drop table if exists " + tableName;
        log.debug("[SQLite]dropTable={}", sql);
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * execute sql
     *
     * @param sql sql script
     * @return execute result
     */
    public int executeSqlScript(String sql) {
        log.debug("[SQLite]executeSqlScript={}", sql);
        // The text is run exactly as given, through the same path as inserts, updates and deletes.
        return insertOrUpdateOrDeleteRecords(sql);
    }

    /**
     * escape single quotes so the value can be placed inside a SQL string literal
     *
     * @param value value
     * @return escaped text
     */
    protected static String escapeSqlValue(Object value) {
        // Doubles each single quote, e.g. O'Brien becomes O''Brien. String.valueOf turns null into
        // the text "null", so a null value is compared with that literal.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * create query newest record sql
     *
     * @param object query parameter
     * @return sql script
     */
    protected abstract String createFindByLastInsertSql(Object object);

    /**
     * find count query sql
     *
     * @param params query condition
     * @return sql script
     */
    protected abstract String createFindCountSql(Map<String, Object> params);

    /**
     * create table sql.
     *
     * @return sql script
     */
    protected abstract String createTableSql();

    /**
     * create find sql.
     *
     * @param object query parameter
     * @return sql script
     */
    protected abstract String createFindByColumnsSql(Object object);

    /**
     * find all query sql
     *
     * @return sql script
     */
    protected abstract String createFindAllSql();

    /**
     * create delete sql
     *
     * @param id id
     * @return sql script
     */
    protected abstract String createDeleteSql(Integer id);

    /**
     * delete record by conditions
     *
     * @param params condition
     * @return delete sql script
     */
    protected String createDeleteByMapSql(Map<String, Object> params) {
        // The default gives an empty statement; a subclass that supports this delete overrides it.
        // The same holds for createDeleteByTime and createInsertListSql.
        return "";
    }

    /**
     * delete record by exactly time
     *
     * @param params condition
     * @return delete sql script
     */
    protected String createDeleteByTime(Map<String, Object> params) {
        return "";
    }

    /**
     * query record sql
     *
     * @param params condition.kv
     * @return find record sql
     */
    protected abstract String createFindByColumnSql(Map<String, Object> params);

    /**
     * update sql.
     *
     * @param object update record
     * @return sql script
     */
    protected abstract String createUpdateSql(Object object);

    /**
     * create insert sql
     *
     * @param object insert record
     * @return sql script
     */
    protected abstract String createInsertSql(Object object);

    /**
     * batch insert sql.
     *
     * @param params record
     * @return sql script
     */
    protected String createInsertListSql(List params) {
        return "";
    }

    /**
     * 执行新增修改、删除操作
     *
     * @param sql sql 语句
     * @return 执行结果
     */
    private int insertOrUpdateOrDeleteRecords(String sql) {
        return sqliteHelper.executeSql(sql);
    }

    /**
     * query
     *
     * @param sql   sql statement
     * @param clazz entity class
     * @return query result
     */
    private <T> List<T> findRecords(String sql, Class<T> clazz) {
        // On an exception the empty list is returned, so callers cannot tell a failed query from
        // one with no rows.
        List<T> list = new ArrayList<>();
        try {
            list = sqliteHelper.executeQueryList(sql, clazz);
        } catch (Exception e) {
            log.error(" exception message={}, e={}", e.getMessage(), e);
        }
        return list;
    }

    /**
     * query
     *
     * @param sql   sql statement
     * @param clazz entity class
     * @return query result
     */
    private <T> T findRecordByColumns(String sql, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            list = sqliteHelper.executeQueryList(sql, clazz);
            // A null or empty result gives null; otherwise only the first row is returned, so the
            // query's ORDER BY decides which record wins.
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.get(0);
        } catch (Exception e) {
            log.error(" exception message={}, e={}", e.getMessage(), e);
        }
        return null;
    }

    /**
     * query
     *
     * @param sql sql statement
     * @return query result
     */
    private int queryCount(String sql) {
        // A failed query yields 0, the same as a real count of zero.
        int sqlInt = 0;
        try {
            sqlInt = sqliteHelper.executeQuery(sql);
        } catch (Exception e) {
            log.error(" exception message={}, e={}", e.getMessage(), e);
        }
        return sqlInt;
    }

    /**
     * release resource
     */
    public void releaseConnections() {
    }

    /**
     * 查询表是否存在 sql
     *
     * @param params 表名
     * @return 创建表查询 sql
     */
    protected abstract String createQueryTableExistsSql(Map<String, Object> params);

    /**
     * Returns the count from the subclass's existence query, e.g. 1 when sqlite_master lists the
     * table; a failed query also gives 0.
     */
    @Override
    public int queryTableExists(Map<String, Object> params) {
        String sql = createQueryTableExistsSql(params);
        log.debug("[SQLite] queryTableExists={}", sql);
        return queryCount(sql);
    }

    @Override
    public <T> List<T> queryTableColumnName(String params, Class<T> clazz) {
        // 查询表的列
        String sql = createQueryTableColumnExistsSql(params);
        log.debug("[SQLite] queryTableColumnName={}", sql);
        return findRecords(sql, clazz);
    }

    /**
     * 查询表的列
     *
     * @param params 参数
     * @return 查询列的sql
     */
    protected abstract String createQueryTableColumnExistsSql(String params);

    public int insertOne(Object entity) {
        String baseSql = "INSERT INTO %s (%s) VALUES (%s)";
        String tableName = getTableAnnotation(entity).map(Table::name).orElseThrow(() -> new IllegalArgumentException("Failed to get table name!"));
        List<String> columnNames = getColumnNames(entity.getClass());
        // For columns [a, b] in table t this builds "INSERT INTO t (a,b) VALUES (?,?)".
        String sql = String.format(baseSql, tableName, String.join(",", columnNames), prepareInsertSql(columnNames));
        // Try-with-resources closes the statement and then the connection on every call, including
        // after a failure.
        try (Connection connection = sqliteHelper.getConnection(); PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
            // Parameters are filled in the order of columnNames, the same order used for the
            // column list and placeholders.
            setParameter(entity, preparedStatement, columnNames);
            return preparedStatement.executeUpdate();
        } catch (SQLException e) {
            log.error("executeSql exception message={}, e", e.getMessage(), e);
        }
        return 0;
    }

    /**
     * update the row whose id equals the entity's id, binding each @Column value as insertOne does
     *
     * @param entity entity with @Table and @Column
     * @return update result
     */
    public int updateOne(Object entity) {
        String tableName = getTableAnnotation(entity).map(Table::name).orElseThrow(() -> new IllegalArgumentException("Failed to get table name!"));
        List<String> columnNames = getColumnNames(entity.getClass());
        // For columns [a, b] in table t this builds "UPDATE t SET a = ?,b = ? WHERE id = ?".
        String sql = String.format("UPDATE %s SET %s = ? WHERE id = ?", tableName, String.join(" = ?,", columnNames));
        List<String> parameterNames = new ArrayList<>(columnNames);
        parameterNames.add("id");
        try (Connection connection = sqliteHelper.getConnection(); PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
            setParameter(entity, preparedStatement, parameterNames);
            return preparedStatement.executeUpdate();
        } catch (SQLException e) {
            log.error("executeSql exception message={}, e", e.getMessage(), e);
        }
        return 0;
    }

    /**
     * helper of this DAO's database file, for statements that bind their values as parameters
     *
     * @return sqlite helper
     */
    protected SqliteHelper getSqliteHelper() {
        return sqliteHelper;
    }

    /**
     * where clause with one equality placeholder a key, in the map's key order
     *
     * @param params condition
     * @return where clause, e.g. " WHERE 1 = 1 AND "a" = ?"
     */
    protected static String createWhereSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder(" WHERE 1 = 1");
        for (String key : params.keySet()) {
            sql.append(" AND \"").append(key.replace("\"", "\"\"")).append("\" = ?");
        }
        return sql.toString();
    }

    /**
     * Only one superclass level is checked. ofNullable covers classes that have no superclass.
     */
    private Optional<Table> getTableAnnotation(Object entity) {
        Optional<Table> tableAnnotationOptional = Optional.ofNullable(entity.getClass().getAnnotation(Table.class));
        if (tableAnnotationOptional.isPresent()) {
            return tableAnnotationOptional;
        }
        return Optional.ofNullable(entity.getClass().getSuperclass()).map(superClass -> superClass.getAnnotation(Table.class));
    }

    private void setParameter(Object entity, PreparedStatement preparedStatement, List<String> columnNames) throws SQLException {
        // JDBC parameter indexes start at 1.
        int index = 1;
        for (String columnName : columnNames) {
            // The value is read from the field that the column name belongs to. A lookup that
            // finds nothing binds SQL NULL.
            String fieldName = getFieldName(entity.getClass(), columnName);
            Object value = InvokeMethodUtils.getFieldValueByFieldName(fieldName, entity).orElse(null);
            preparedStatement.setObject(index, value);
            index++;
        }
    }

    /**
     * The name of the field whose @Column names the given column, e.g. sessionId for session_id.
     * A column that no @Column names, such as the id that updateOne adds, is taken as the field
     * name.
     */
    private String getFieldName(Class<?> clazz, String columnName) {
        for (Field field : clazz.getDeclaredFields()) {
            Column column = field.getDeclaredAnnotation(Column.class);
            if (column != null && columnName.equals(column.name())) {
                return field.getName();
            }
        }
        return columnName;
    }


    private List<String> getColumnNames(Class<?> clazz) {
        List<String> columnNames = new ArrayList<>();
        // getDeclaredFields leaves out inherited fields, so @Column fields on a superclass are not
        // inserted.
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.isAnnotationPresent(Column.class)) {
                Column column = field.getDeclaredAnnotation(Column.class);
                // An @Column without a name names the column after its field.
                columnNames.add(column.name().isEmpty() ? field.getName() : column.name());
            }
        }
        return columnNames;
    }

    private String prepareInsertSql(List<String> columnNames) {
        StringBuilder sqlBuilder = new StringBuilder();
        for (int i = 0; i < columnNames.size(); i++) {
            sqlBuilder.append("?,");
        }
        // Three columns give "?,?,?," trimmed to "?,?,?". With no @Column fields the builder is
        // empty and deleteCharAt(-1) throws StringIndexOutOfBoundsException, so the entity needs
        // at least one column.
        sqlBuilder.deleteCharAt(sqlBuilder.length() - 1);
        return sqlBuilder.toString();
    }
}
