/*
 * Stores scene policy records, given as ScenePolicyVoDTO objects, in the t_scene_policy table of
 * the shared gcode database file, and is used as one lazily created instance. getInstance builds
 * that instance with the configured path. The overrides give AbstractCommonDao SQL text for
 * creating the table, selecting all rows or rows that match equality filters, deleting, and
 * inserting one policy or a batch in a single statement. Every value is written as a quoted
 * literal: getInsertValue prepares insert values, and the filter builders double quotes inline.
 * Hooks with no statement here return null.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dto.ScenePolicyVoDTO;

import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.apache.commons.lang.StringUtils;

/**
 * ScenePolicyDao
 *
 */
public class ScenePolicyDao extends AbstractCommonDao {
    /**
     * Assigned only inside getInstance under the class lock; volatile makes a finished instance
     * visible to the unlocked first check.
     */
    private static volatile ScenePolicyDao instance;
    /**
     * Shared by every builder here, so all statements name the same table.
     */
    private static final String TABLE_NAME = "t_scene_policy";
    private ScenePolicyDao(String gcdbFile) {
        super(gcdbFile);
    }

    public static ScenePolicyDao getInstance() {
        // Read on every call, but only the call that creates the instance uses it.
        String gcdbFile = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (ScenePolicyDao.class) {
                if (instance == null) {
                    instance = new ScenePolicyDao(gcdbFile);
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
    protected String createFindCountSql(Map<String, Object> filters) {
        return null;
    }

    @Override
    protected String createTableSql() {
        // Every column is TEXT and none is a primary key, so inserting the same id twice adds a
        // second row.
        String createTableSql;
        // id, policyJson, policyDescription, policyVersion, dslVersion, engineVersion, pluginVersion,
        // deptCode, deptName, createdBy, createdAt, modifiedBy, modifiedAt, deletedFlag;
        createTableSql = "CREATE TABLE\n" +
            "IF NOT EXISTS t_scene_policy (\n" +
            "\tid TEXT,\n" +
            "\tpolicyJson TEXT,\n" +
            "\tpolicyDescription TEXT,\n" +
            "\tpolicyVersion TEXT,\n" +
            "\tdslVersion TEXT,\n" +
            "\tengineVersion TEXT,\n" +
            "\tpluginVersion TEXT,\n" +
            "\tdeptCode TEXT,\n" +
            "\tdeptName TEXT,\n" +
            "\tcreatedBy TEXT,\n" +
            "\tcreatedAt TEXT,\n" +
            "\tmodifiedBy TEXT,\n" +
            "\tmodifiedAt TEXT,\n" +
            "\tdeletedFlag TEXT\n" +
            ");";
        return String.format(createTableSql,TABLE_NAME);
    }

    @Override
    protected String createFindByColumnsSql(Object object) {
        return null;
    }

    @Override
    protected String createFindAllSql() {
        final StringBuilder sql = new StringBuilder();
        // SELECT * returns the columns in the table's declared order.
        sql.append("SELECT * FROM ").append(TABLE_NAME);
        return sql.toString();
    }

    @Override
    protected String createDeleteSql(Integer id) {
        final StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(TABLE_NAME);
        return sql.toString();
    }

    @Override
    protected String createDeleteByMapSql(Map<String, Object> filters) {
        final StringBuilder sql = new StringBuilder();
        // Each filter narrows the delete with AND, and an empty map leaves only WHERE 1 = 1, which
        // deletes every row; e.g. {id=p1} gives DELETE FROM t_scene_policy WHERE 1 = 1 AND id =
        // 'p1'.
        sql.append("DELETE FROM ").append(TABLE_NAME);
        sql.append(" WHERE 1 = 1 ");
        // Keys go in unchanged as column names and only values are escaped.
        for (String key : filters.keySet()) {
            // 将查询条件拼接成SQL格式 "AND" + key + "=" + "'" + condition.get(key) + "'";
            sql.append("AND ");
            sql.append(key + " = ");
            sql.append("'");
            // Doubling single quotes keeps the value inside its literal; a null value becomes the
            // text null.
            sql.append(String.valueOf(filters.get(key)).replace("'", "''"));
            sql.append("' ");
        }
        return sql.toString();
    }

    @Override
    protected String createFindByColumnSql(Map<String, Object> filters) {
        final StringBuilder sql = new StringBuilder();
        // Same filter form as the delete builder, so a map passed to both selects exactly the rows
        // that the delete would remove.
        sql.append("select * from ").append(TABLE_NAME);
        sql.append(" WHERE 1 = 1 ");
        for (String key : filters.keySet()) {
            // 将查询条件拼接成SQL格式 "AND" + key + "=" + "'" + condition.get(key) + "'";
            sql.append("AND ");
            sql.append(key + " = ");
            sql.append("'");
            sql.append(String.valueOf(filters.get(key)).replace("'", "''"));
            sql.append("' ");
        }
        return sql.toString();
    }

    @Override
    protected String createUpdateSql(Object obj) {
        return null;
    }

    @Override
    protected String createInsertSql(Object obj) {
        // The cast throws ClassCastException for any other type, because this builder has no type
        // check.
        ScenePolicyVoDTO scenePolicyVoDTO = (ScenePolicyVoDTO) obj;
        final StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(TABLE_NAME);
        // The fourteen columns here must stay in the same order as the fourteen getInsertValue
        // calls below.
        sql.append("(id, policyJson, policyDescription, policyVersion, dslVersion, engineVersion, pluginVersion, deptCode, deptName, ");
        sql.append(" createdBy, createdAt, modifiedBy, modifiedAt, deletedFlag");
        sql.append(") VALUES");
        sql.append(" (");
        sql.append(getInsertValue(scenePolicyVoDTO.getId())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getPolicyJson())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getPolicyDescription())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getPolicyVersion())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getDslVersion())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getEngineVersion())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getPluginVersion())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getDeptCode())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getDeptName())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getCreatedBy())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getCreatedAt())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getModifiedBy())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getModifiedAt())).append(",");
        sql.append(getInsertValue(scenePolicyVoDTO.getDeletedFlag()));
        sql.append(")");
        return sql.toString();
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> filters) {
        return null;
    }

    @Override
    protected String createQueryTableColumnExistsSql(String tableName) {
        return null;
    }

    @Override
    protected String createInsertListSql(List list) {
        final StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(TABLE_NAME);
        sql.append("(id, policyJson, policyDescription, policyVersion, dslVersion, engineVersion, pluginVersion, deptCode, deptName, ");
        sql.append(" createdBy, createdAt, modifiedBy, modifiedAt, deletedFlag");
        sql.append(") VALUES");
        // Each matching element becomes one parenthesised tuple in a single multi-row INSERT.
        // Elements of other types add no tuple. The separator goes before every tuple but the
        // first written.
        for (int i = 0; i < list.size(); i++) {
            if ( list.get(i) instanceof ScenePolicyVoDTO) {
                ScenePolicyVoDTO scenePolicyVoDTO = (ScenePolicyVoDTO) list.get(i);
                // The check rebuilds the whole string on each matching element, and only the text
                // right after VALUES has no leading comma.
                if (!sql.toString().endsWith("VALUES")) {
                    sql.append(", ");
                }
                sql.append(" (");
                sql.append(getInsertValue(scenePolicyVoDTO.getId())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getPolicyJson())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getPolicyDescription())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getPolicyVersion())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getDslVersion())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getEngineVersion())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getPluginVersion())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getDeptCode())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getDeptName())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getCreatedBy())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getCreatedAt())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getModifiedBy())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getModifiedAt())).append(",");
                sql.append(getInsertValue(scenePolicyVoDTO.getDeletedFlag()));
                sql.append(")");
            }
        }
        // If the list holds no ScenePolicyVoDTO, including an empty list, the returned text ends
        // at VALUES with no tuple.
        return sql.toString();
    }

    private String getInsertValue(String src) {
        // Null, empty and whitespace-only strings all become the empty literal '', so rows
        // inserted here never hold NULL. Other values keep their spaces and have quotes doubled,
        // e.g. it's becomes 'it''s'.
        if (StringUtils.isNotBlank(src)) {
            final String escaped = src.replace("'", "''");
            // An empty delimiter with a quote prefix and suffix just wraps the escaped text in
            // single quotes.
            StringJoiner joiner = new StringJoiner("", "'", "'");
            return joiner.add(escaped).toString();
        }
        else {
            return "''";
        }
    }

}
