package com.huawei.gts.common.dboperate.dbhepler;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * sqlite相关逻辑
 */
public class SqliteHelper {
    private static final Logger log = LoggerFactory.getLogger(SqliteHelper.class);

    private String dbFilePath;

    public SqliteHelper(String dbFilePath) {
        this.dbFilePath = dbFilePath;
    }

    public Connection getConnection() {
        return connection(dbFilePath);
    }

    /**
     * 链接sqlite数据库
     *
     * @param dbFilePath
     * @return java.sql.Connection，失败时为null
     */
    private Connection connection(final String dbFilePath) {
        Connection connection = null;
        try {
            // Loading the class registers the SQLite driver with DriverManager so the
            // "jdbc:sqlite:" URL resolves.
            Class.forName("org.sqlite.JDBC");
            connection = DriverManager.getConnection("jdbc:sqlite:" + dbFilePath);
        } catch (ClassNotFoundException e) {
            log.error("connection ClassNotFoundException exception message={}, e={}", e.getMessage(), e);
        } catch (Exception e) {
            log.error("connection Exception exception message={}, e={}", e.getMessage(), e);
        }
        // Null on any failure; callers then fail on createStatement and fall into their own catch
        // blocks.
        return connection;
    }

    /**
     * 查询count
     *
     * @param sql
     * @return int
     * @throws Exception Exception
     */
    public int executeQuery(final String sql) throws Exception {
        try (
                Connection connection = connection(dbFilePath);
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(sql)
        ) {
            // Keeps the first column of the last row, so a single-row query such as COUNT(*) gives
            // its value; no rows gives 0.
            int result = 0;
            while (resultSet.next()) {
                result = resultSet.getInt(1);
            }
            return result;
        } catch (Exception e) {
            log.error("executeQuery exception message={}, e={}", e.getMessage(), e);
            // A failure also returns 0, so callers cannot tell an error from an empty count.
            return 0;
        }
    }

    /**
     * 执行SQL
     *
     * @param sql
     * @return int
     */
    public int executeSql(final String sql) {
        int res = 0;
        try (
                Connection connection = connection(dbFilePath);
                Statement statement = connection.createStatement()
        ) {
            // Number of rows changed, or 0 when the statement fails or changes nothing.
            res = statement.executeUpdate(sql);
        } catch (Exception e) {
            log.error("executeSql exception message={}, e={}", e.getMessage(), e);
        }
        return res;
    }

    /**
     * 查询list
     * @param sql SQL
     * @param clazz Java bean对象的CLass
     * @param <T> Java bean 对象
     * @return List
     * @throws Exception Exception
     * @throws IllegalAccessException IllegalAccessException
     * @throws InstantiationException InstantiationException
     */
    public <T> List<T> executeQueryList(final String sql, final Class<T> clazz) throws
            Exception, IllegalAccessException, InstantiationException {
        final List<T> rsList = new ArrayList<>();
        // Without a path, no connection is opened and the result is an empty list.
        if (null == dbFilePath) {
            return rsList;
        }
        try (
                Connection connection = connection(dbFilePath);
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(sql)
        ) {
            // A field whose column the query lacks is skipped, so queries that select fewer columns
            // than the class declares still map their rows.
            while (resultSet.next()) {
                addMappedRow(clazz, rsList, resultSet);
            }
        } catch (Exception e) {
            log.error("executeQueryList exception message={}, e={}", e.getMessage(), e);
        }
        return rsList;
    }

    /**
     * 查询单个实体
     *
     * @param sql SQL
     * @param clazz Java bean对象的CLass
     * @param <T> Java bean 对象
     * @return Java bean 对象
     * @throws Exception Exception
     * @throws IllegalAccessException IllegalAccessException
     * @throws InstantiationException InstantiationException
     */
    public <T> T executeQuery(final String sql, final Class<T> clazz) throws
            Exception, IllegalAccessException, InstantiationException {
        try (
                Connection connection = connection(dbFilePath);
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(sql);
        ) {
            // The cursor starts before the first row, so it is moved onto it; no row gives null.
            if (!resultSet.next()) {
                return null;
            }
            T entity = clazz.newInstance();
            for (Class<?> tClass = entity.getClass(); tClass != Object.class; tClass = tClass.getSuperclass()) {
                for (final Field field : tClass.getDeclaredFields()) {
                    field.setAccessible(true);
                    field.set(entity, resultSet.getObject(field.getName()));
                }
            }
            // Any failure returns null instead of an entity.
            return entity;
        } catch (Exception e) {
            log.error("executeQuery exception message={}, e={}", e.getMessage(), e);
            return null;
        }
    }

    /**
     * 查询list
     *
     * @param sql
     * @param clazz
     * @return java.util.List<T>
     * @throws Exception
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    public <T> List<T> executeQuerySet(final String sql, final Class<T> clazz) throws
            Exception, IllegalAccessException, InstantiationException {
        final List<T> rsList = new ArrayList<>();
        try (
                Connection connection = connection(dbFilePath);
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(sql);
        ) {
            while (resultSet.next()) {
                addMappedRow(clazz, rsList, resultSet);
            }
        } catch (Exception e) {
            log.error("executeQuery exception message={}, e={}", e.getMessage(), e);
        }
        return rsList;
    }

    /**
     * 执行带参数的SQL, 值按顺序绑定到占位符
     *
     * @param sql 带?占位符的SQL
     * @param params 参数值
     * @return 变更行数, 失败时为0
     */
    public int executeSql(final String sql, final List<Object> params) {
        int res = 0;
        try (
                Connection connection = connection(dbFilePath);
                PreparedStatement statement = prepareStatement(connection, sql, params)
        ) {
            res = statement.executeUpdate();
        } catch (Exception e) {
            log.error("executeSql exception message={}, e={}", e.getMessage(), e);
        }
        return res;
    }

    /**
     * 带参数查询list, 行映射同executeQuerySet
     *
     * @param sql 带?占位符的SQL
     * @param params 参数值
     * @param clazz Java bean对象的CLass
     * @return List, 失败时为已映射的行
     */
    public <T> List<T> executeQueryList(final String sql, final List<Object> params, final Class<T> clazz) {
        final List<T> rsList = new ArrayList<>();
        try (
                Connection connection = connection(dbFilePath);
                PreparedStatement statement = prepareStatement(connection, sql, params);
                ResultSet resultSet = statement.executeQuery()
        ) {
            while (resultSet.next()) {
                addMappedRow(clazz, rsList, resultSet);
            }
        } catch (Exception e) {
            log.error("executeQueryList exception message={}, e={}", e.getMessage(), e);
        }
        return rsList;
    }

    private PreparedStatement prepareStatement(Connection connection, String sql, List<Object> params)
            throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            statement.setObject(i + 1, params.get(i));
        }
        return statement;
    }

    /**
     * Maps one row by field name; a missing column skips only that field instead of aborting.
     */
    private <T> void addMappedRow(Class<T> clazz, List<T> rsList, ResultSet resultSet)
            throws InstantiationException, IllegalAccessException {
        T entity = clazz.newInstance();
        for (Class<?> tClass = entity.getClass(); tClass != Object.class; tClass = tClass.getSuperclass()) {
            for (final Field field : tClass.getDeclaredFields()) {
                field.setAccessible(true);
                Object value;
                try {
                    value = resultSet.getObject(field.getName());
                } catch (Exception e) {
                    log.error("resultSet.getObject Exception. e={}", e.getMessage());
                    // The skipped field keeps whatever value the constructor gave it.
                    continue;
                }
                field.set(entity, value);
            }
        }
        rsList.add(entity);
    }
}
