/*
 * Builds the SQLite statements for the t_dls_rule table, which stores DSL rule JSON with its
 * version, department, type and audit columns, and exposes them through one lazily created
 * instance. Rows come from SceneDslVoDTO objects, either one at a time or many in one multi-row
 * INSERT. Both insert paths format every value through getInsertValue, which turns blank values
 * into empty strings. Deletion can clear the whole table, remove rows matching a key/value map, or
 * drop the table. Several hooks, including update, count and table-exists, return null.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dto.SceneDslVoDTO;

import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.apache.commons.lang.StringUtils;

public class DslRuleDao extends AbstractCommonDao {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile DslRuleDao instance;

    private static final String TABLE_NAME = "t_dls_rule";

    private DslRuleDao(String dbFilePath) {
        super(dbFilePath);
    }

    public static DslRuleDao getInstance() {
        // Read on each call, but used only when the first instance is created.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            synchronized (DslRuleDao.class) {
                if (instance == null) {
                    instance = new DslRuleDao(dbFilePath);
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
        String createTableSql =
                "CREATE TABLE\n" +
                        "IF NOT EXISTS t_dls_rule (\n" +
                        "\tid TEXT,\n" +
                        "\tdslJson TEXT,\n" +
                        "\tdslDescription TEXT,\n" +
                        "\tdslVersion TEXT,\n" +
                        "\tengineVersion TEXT,\n" +
                        "\tpluginVersion TEXT,\n" +
                        "\tdeptCode TEXT,\n" +
                        "\tdeptName TEXT,\n" +
                        "\ttype TEXT,\n" +
                        "\tcreatedBy TEXT,\n" +
                        "\tcreatedAt TEXT,\n" +
                        "\tmodifiedBy TEXT,\n" +
                        "\tmodifiedAt TEXT,\n" +
                        "\tdeletedFlag TEXT\n" +
                        ");";
        // The statement names the table directly and has no format specifier, so String.format
        // returns it unchanged.
        return String.format(createTableSql, TABLE_NAME);
    }

    @Override protected String createFindByColumnsSql(Object object) {
        return null;
    }

    @Override protected String createFindAllSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append(TABLE_NAME);
        return sql.toString();
    }

    @Override protected String createDeleteSql(Integer id) {
        StringBuilder sql = new StringBuilder();
        // The id is not used. The statement removes every row.
        sql.append("delete from ").append(TABLE_NAME);
        return sql.toString();
    }

    @Override protected String createDeleteByMapSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM ").append(TABLE_NAME);
        // Each map entry adds an AND equality on a column named by its key. An empty map leaves
        // only 1 = 1, so every row is deleted.
        sql.append(" WHERE 1 = 1 ");
        for (String key : params.keySet()) {
            sql.append("AND ");
            sql.append("" + key + " = ");
            sql.append("\'");
            sql.append("" + escapeSqlValue(params.get(key)) + "\'");
            sql.append(" ");
        }
        return sql.toString();
    }

    @Override protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(TABLE_NAME);
        sql.append(" WHERE 1 = 1 ");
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
        return null;
    }

    @Override protected String createInsertSql(Object object) {
        // The argument must be a SceneDslVoDTO; anything else throws ClassCastException.
        SceneDslVoDTO sceneDslVoDTO = (SceneDslVoDTO) object;
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(TABLE_NAME);
        sql.append("(id, dslJson, dslDescription, dslVersion, engineVersion, pluginVersion, deptCode, deptName, type," +
                " createdBy, createdAt, modifiedBy, modifiedAt, deletedFlag");
        sql.append(") VALUES");
        sql.append(" (");
        // Values are appended in the order of the column list above, and the two must stay
        // aligned.
        sql.append(getInsertValue(sceneDslVoDTO.getId())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getDslJson())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getDslDescription())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getDslVersion())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getEngineVersion())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getPluginVersion())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getDeptCode())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getDeptName())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getType())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getCreatedBy())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getCreatedAt())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getModifiedBy())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getModifiedAt())).append(",");
        sql.append(getInsertValue(sceneDslVoDTO.getDeletedFlag()));

        sql.append(")");
        return sql.toString();
    }

    @Override protected String createQueryTableExistsSql(Map<String, Object> params) {
        return null;
    }

    @Override protected String createQueryTableColumnExistsSql(String params) {
        return "select * from sqlite_master where name='t_dls_rule' and " +
                "sql like '%" + escapeSqlValue(params) + "%'";
    }

    protected static String escapeSqlValue(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    @Override protected String createInsertListSql(List list) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(TABLE_NAME);
        sql.append("(id, dslJson, dslDescription, dslVersion, engineVersion, pluginVersion, deptCode, deptName, type," +
                " createdBy, createdAt, modifiedBy, modifiedAt, deletedFlag");
        sql.append(") VALUES");
        // Elements that are not SceneDslVoDTO are skipped. At least one matching element is needed
        // for any row to be written after VALUES.
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof SceneDslVoDTO)) {
                continue;
            }
            SceneDslVoDTO sceneDslVoDTO = (SceneDslVoDTO) list.get(i);
            // A comma goes before every row but the first written, whatever was skipped before it.
            if (!sql.toString().endsWith("VALUES")) {
                sql.append(", ");
            }
            sql.append(" (");
            sql.append(getInsertValue(sceneDslVoDTO.getId())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getDslJson())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getDslDescription())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getDslVersion())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getEngineVersion())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getPluginVersion())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getDeptCode())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getDeptName())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getType())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getCreatedBy())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getCreatedAt())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getModifiedBy())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getModifiedAt())).append(",");
            sql.append(getInsertValue(sceneDslVoDTO.getDeletedFlag()));
            sql.append(")");
        }
        return sql.toString();
    }

    private String getInsertValue(String src) {
        // Null, empty and whitespace-only values become the empty literal ''. Anything else is
        // wrapped in quotes with inner quotes doubled, e.g. it's becomes 'it''s'. This differs
        // from escapeSqlValue, which writes null as the text null.
        if (StringUtils.isNotBlank(src)) {
            String replace = src.replace("'", "''");
            StringJoiner joiner = new StringJoiner("", "'", "'");
            return joiner.add(replace).toString();
        }
        return "''";
    }

    // 删除t_dls_rule表
    public boolean dropTable() {
        // Reports true only when the base call returns a count above zero.
        return super.dropTable("t_dls_rule") > 0;
    }
}
