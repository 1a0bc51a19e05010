/*
 * Keeps one shared DAO for t_collection on the database at ConfigCommonUtils.getGcodeDB(). Its
 * working queries are two: finding rows by a column map, and checking whether given text occurs in
 * the table's stored CREATE statement, which serves as a column-name probe.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the SQLite statements for t_collection, one CollectionDTO a row. Values are bound as
 * parameters; inserts and updates go through insertOne and updateOne.
 */
public class CollectionDao extends AbstractCommonDao {
    private static final String TABLE_NAME = "t_collection";

    /**
     * Declared volatile so the unlocked null check never sees a partly constructed DAO.
     */
    private static volatile CollectionDao instance;

    private CollectionDao(String dbFilePath) {
        super(dbFilePath);
    }

    /**
     * get singleton entity
     *
     * @return entity
     */
    public static CollectionDao getInstance() {
        // Read on every call, but only the creating call uses it; the instance stays on the first
        // path it was given.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (CollectionDao.class) {
                if (instance == null) {
                    instance = new CollectionDao(dbFilePath);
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
        // The map's values are bound in iteration order and must match the placeholder order
        // createWhereSql(params) writes.
        return getSqliteHelper().executeQueryList(createFindByColumnSql(params), new ArrayList<>(params.values()), clazz);
    }

    /**
     * This is a substring match on the table's CREATE text, as in the sibling DAOs.
     */
    @Override
    public <T> List<T> queryTableColumnName(String columnName, Class<T> clazz) {
        // Wrapping the name in '%' makes any occurrence count, e.g. 'chat_id' becomes '%chat_id%'.
        // SQLite's LIKE ignores ASCII case and treats '_' as a one-character wildcard, so
        // 'event_type' matches the event_Type column and 'id' also matches through session_id. The
        // caller gets the sqlite_master row mapped to clazz, or an empty list.
        return getSqliteHelper().executeQueryList(createQueryTableColumnExistsSql(columnName),
                Collections.singletonList("%" + columnName + "%"), clazz);
    }

    @Override
    protected String createTableSql() {
        // id is TEXT rather than an INTEGER PRIMARY KEY, so SQLite does not generate a value for
        // it the way it does for the other tables. isUpload is kept as text as well.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "id TEXT PRIMARY KEY, "
                + "session_id TEXT, "
                + "request_id TEXT, "
                + "input_content TEXT, "
                + "output_content TEXT, "
                + "content_type TEXT, "
                + "platform TEXT, "
                + "version TEXT, "
                + "department TEXT, "
                + "dataset TEXT, "
                + "input_parameter TEXT, "
                + "output_parameter TEXT, "
                + "chat_id TEXT, "
                + "extended1 TEXT, "
                + "extended2 TEXT, "
                + "extended3 TEXT, "
                + "extended4 TEXT, "
                + "extended5 TEXT, "
                + "event_Type TEXT, "
                + "isUpload TEXT)";
    }

    @Override
    protected String createFindByColumnSql(Map<String, Object> params) {
        return "SELECT * FROM " + TABLE_NAME + createWhereSql(params);
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        // Only the row for t_collection is searched, so a column counts as present only if its
        // name appears in that table's CREATE text.
        return "select * from sqlite_master where name='" + TABLE_NAME + "' and sql like ?";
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
    protected String createFindAllSql() {
        return null;
    }

    @Override
    protected String createDeleteSql(Integer id) {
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
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        return null;
    }
}
