/*
 * Keeps one shared DAO for t_collect_data, a table of timestamped content, on the database at
 * ConfigCommonUtils.getCollectdataDB() rather than getGcodeDB(). Besides find and delete-by-id, it
 * deletes by a column map or by age and looks up a named index on the table. In each case a
 * create…Sql method supplies the statement and the calling method supplies the bound values.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the SQLite statements for t_collect_data in the collect-data database, one CollectDataDTO
 * a row. Values are bound as parameters; inserts and updates go through insertOne and updateOne.
 */
public class CollectDataDao extends AbstractCommonDao {
    private static final String TABLE_NAME = "t_collect_data";

    /**
     * Declared volatile so the unlocked null check never sees a partly constructed DAO.
     */
    private static volatile CollectDataDao instance;

    private CollectDataDao(String dbFilePath) {
        super(dbFilePath);
    }

    /**
     * get singleton entity
     *
     * @return entity
     */
    public static CollectDataDao getInstance() {
        // Read on every call, but only the first, creating call uses it; later calls return the
        // DAO on the original path.
        String dbFilePath = ConfigCommonUtils.getCollectdataDB();
        if (instance == null) {
            synchronized (CollectDataDao.class) {
                if (instance == null) {
                    instance = new CollectDataDao(dbFilePath);
                }
            }
        }
        return instance;
    }

    @Override
    public int insertRecords(Object object) {
        return insertOne(object);
    }

    @Override
    public int updateRecords(Object object) {
        return updateOne(object);
    }

    @Override
    public <T> List<T> findByColumn(Map<String, Object> params, Class<T> clazz) {
        // params.values() is bound in the map's iteration order, which must match the order of the
        // placeholders createWhereSql(params) writes.
        return getSqliteHelper().executeQueryList(createFindByColumnSql(params), new ArrayList<>(params.values()), clazz);
    }

    @Override
    public int deleteRecords(Integer id) {
        return getSqliteHelper().executeSql(createDeleteSql(id), Collections.singletonList(id));
    }

    @Override
    public int deleteByMapRecords(Map<String, Object> params) {
        // Same ordering rule as findByColumn: the map's values must line up with the placeholders
        // that createWhereSql(params) produces from the same map.
        return getSqliteHelper().executeSql(createDeleteByMapSql(params), new ArrayList<>(params.values()));
    }

    /**
     * Removes the rows whose collectTime is before params' collectTime; the text comparison holds
     * for times written as yyyy-MM-dd HH:mm:ss.
     */
    @Override
    public int deleteByTime(Map<String, Object> params) {
        // Only the collectTime entry of params is used and other keys are ignored. Example: with
        // collectTime '2024-03-01 00:00:00', a row stored as '2024-02-29 23:59:59' compares lower
        // as text and is deleted, while a row stored at exactly that time stays, because the
        // comparison is strict.
        return getSqliteHelper().executeSql(createDeleteByTime(params), Collections.singletonList(params.get("collectTime")));
    }

    /**
     * Counts the index of the given name on the table, as LangChainDao does.
     */
    @Override
    public int queryTableExists(Map<String, Object> params) {
        // size() turns the returned list into a count. Index names are unique within an SQLite
        // database, so the result is 0 or 1.
        return getSqliteHelper().executeQueryList(createQueryTableExistsSql(params),
                Collections.singletonList(params.get("indexName")), Object.class).size();
    }

    @Override
    protected String createTableSql() {
        // collectTime is NOT NULL, so every row has a time for deleteByTime to compare. CHAR(32)
        // only gives the column TEXT affinity in SQLite and does not cut longer values.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "collectTime CHAR(32) NOT NULL, "
                + "content TEXT)";
    }

    @Override
    protected String createFindAllSql() {
        return "SELECT * FROM " + TABLE_NAME;
    }

    @Override
    protected String createFindByColumnSql(Map<String, Object> params) {
        return "SELECT * FROM " + TABLE_NAME + createWhereSql(params);
    }

    @Override
    protected String createDeleteSql(Integer id) {
        return "DELETE FROM " + TABLE_NAME + " WHERE id = ?";
    }

    @Override
    protected String createDeleteByMapSql(Map<String, Object> params) {
        return "DELETE FROM " + TABLE_NAME + createWhereSql(params);
    }

    @Override
    protected String createDeleteByTime(Map<String, Object> params) {
        // params is not read here; deleteByTime binds the cutoff time to the placeholder.
        return "DELETE FROM " + TABLE_NAME + " WHERE collectTime < ?";
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        // Only the index name is a placeholder, and the table name is the class constant. Because
        // of type = 'index', a table entry is never matched, only the indexes on this table.
        return "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = '" + TABLE_NAME + "' AND name = ?";
    }

    /**
     * unrealized: inserts go through insertOne
     */
    @Override
    protected String createInsertSql(Object object) {
        return null;
    }

    /**
     * unrealized: updates go through updateOne
     */
    @Override
    protected String createUpdateSql(Object object) {
        return null;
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
    protected String createFindByColumnsSql(Object object) {
        return null;
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        return null;
    }
}
