/*
 * Keeps one shared DAO for t_code_recommand_replace on the database at
 * ConfigCommonUtils.getGcodeDB(). Each finder and delete builds its SQL with a create…Sql method
 * and runs it through getSqliteHelper(), binding the map values or the id in the same call.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the SQLite statements for t_code_recommand_replace, one InspectionDTO a row. Values are
 * bound as parameters; inserts and updates go through insertOne and updateOne.
 */
public class CodeRecommandReplaceDao extends AbstractCommonDao {
    private static final String TABLE_NAME = "t_code_recommand_replace";

    /**
     * Declared volatile so a thread that sees a non-null value in the unlocked check also sees a
     * fully constructed DAO.
     */
    private static volatile CodeRecommandReplaceDao instance;

    private CodeRecommandReplaceDao(String dbFilePath) {
        super(dbFilePath);
    }

    /**
     * get singleton entity
     *
     * @return entity
     */
    public static CodeRecommandReplaceDao getInstance() {
        // The path is read on every call, but only the call that creates the instance uses it. A
        // later change to the configured path leaves the existing DAO on the first path.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (CodeRecommandReplaceDao.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (instance == null) {
                    instance = new CodeRecommandReplaceDao(dbFilePath);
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
        // The values are bound in the map's iteration order, so the placeholders produced by
        // createWhereSql(params) must come in that same order.
        return getSqliteHelper().executeQueryList(createFindByColumnSql(params), new ArrayList<>(params.values()), clazz);
    }

    @Override
    public int deleteRecords(Integer id) {
        // The id is the only value bound and fills the single placeholder in createDeleteSql, so
        // only the row with that primary key is removed.
        return getSqliteHelper().executeSql(createDeleteSql(id), Collections.singletonList(id));
    }

    @Override
    protected String createTableSql() {
        // id is an autoincrement INTEGER key, so SQLite assigns each row's id. IF NOT EXISTS lets
        // this run on every start without touching an existing table or its data, which also means
        // changing the column list here has no effect on a table that already exists.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "createBy TEXT, "
                + "createdAt TEXT, "
                + "modifiedBy TEXT, "
                + "modifiedAt TEXT, "
                + "deletedFlag INTEGER, "
                + "ruleId TEXT, "
                + "featureName TEXT, "
                + "subFeatureName TEXT, "
                + "description TEXT, "
                + "fixSuggestion TEXT, "
                + "type INTEGER, "
                + "originCode TEXT, "
                + "replaceCode TEXT, "
                + "remark TEXT)";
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
        // The id is not concatenated into the text; deleteRecords binds it to this placeholder.
        return "DELETE FROM " + TABLE_NAME + " WHERE id = ?";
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
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        return null;
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        return null;
    }
}
