/*
 * Builds SQLite text for a table of code elements (file path, git URL, branch, class, function,
 * signature and similar text fields) and shares one lazily created instance tied to the configured
 * gcode database. Rows go in one at a time through createInsertSql or many at once through
 * createInsertListSql, which write the same fifteen columns in the same order. Selects and deletes
 * filter by equality on caller-chosen columns, and an index check queries sqlite_master. The
 * update, count, last-insert, multi-column find and column-check builders return null.
 */
package com.huawei.gts.common.dboperate.dao;

import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dto.LangChainDTO;

import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LangChainDao
 * 
 */
public class LangChainDao extends AbstractCommonDao {
    /**
     * log
     */
    private static final Logger log = LoggerFactory.getLogger(LangChainDao.class);

    /**
     * 数据表名称
     */
    private static final String TABLE_NAME = "langchain_ast_tbl";

    /**
     * Volatile for the double-checked creation in getInstance, so a non-null read outside the lock
     * sees a complete object.
     */
    private volatile static LangChainDao instance;

    /**
     * Constructor
     * @param dbFilePath dbFilePath
     */
    public LangChainDao(String dbFilePath) {
        super(dbFilePath);
    }

    /**
     * 获取 langchain dao的实例
     * @return langchain dao的实例
     */
    public static LangChainDao getInstance() {
        // Only the call that creates the instance uses this path; later calls read it and discard
        // it.
        String dbFilePath = ConfigCommonUtils.getGcodeDB();
        if (instance == null) {
            // Locks on the MetricsGateDao class object, the same lock used by the getInstance of
            // HistoryRecordDao and MetricsGateDao, so creation here is serialized with theirs.
            synchronized (MetricsGateDao.class) {
                if (instance == null) {
                    instance = new LangChainDao(dbFilePath);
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
        // Every column is TEXT and there is no primary key or unique constraint, so duplicate
        // rows, including repeated uid values, are accepted.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + "id TEXT, "
                + "filePath TEXT, "
                + "gitUrl TEXT, "
                + "branchName TEXT, "
                + "className TEXT, "
                + "comment TEXT, "
                + "content TEXT, "
                + "exception TEXT, "
                + "functionName TEXT, "
                + "pack TEXT, "
                + "param TEXT, "
                + "question TEXT, "
                + "returnType TEXT, "
                + "signature TEXT, "
                + "uid TEXT"
                + ");";
        return sql;
    }

    @Override
    protected String createFindByColumnsSql(Object object) {
        return null;
    }

    @Override
    protected String createFindAllSql() {
        // No WHERE or LIMIT, so every row in the table is returned.
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append(TABLE_NAME);
        return sql.toString();
    }

    @Override
    protected String createDeleteSql(Integer id) {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(TABLE_NAME);
        // A null id drops the WHERE clause and deletes every row; otherwise the TEXT column uid is
        // compared with the bare number, e.g. WHERE uid = 7.
        if (id != null) {
            sql.append(" WHERE uid = ").append(id);
        }
        return sql.toString();
    }

    @Override
    protected String createFindByColumnSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(TABLE_NAME);
        // With an empty map the query keeps only 1 = 1 and returns all rows; each entry adds AND
        // "key" = 'value' in the map's iteration order.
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
    protected String createDeleteByMapSql(Map<String, Object> params) {
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM ").append(TABLE_NAME);
        // Same filter shape as createFindByColumnSql but on DELETE: an empty map removes every
        // row, and a null value matches the text null rather than SQL NULL.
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

    /**
     * createUpdateSql
     * @param object object
     * @return sql
     */
    @Override
    protected String createUpdateSql(Object object) {
        return null;
    }

    @Override
    protected String createInsertSql(Object object) {
        LangChainDTO langChainDTO = (LangChainDTO) object;
        StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO ").append(TABLE_NAME);
        // This column order must match the order of the getInsertValue calls below; a blank or
        // null field is stored as '' rather than NULL.
        sql.append("(id, filePath, gitUrl, branchName, className, comment, content, exception,");
        sql.append("functionName, pack, param, question, ");
        sql.append("returnType, signature, uid");
        sql.append(") VALUES");
        sql.append(" (");
        sql.append(getInsertValue(langChainDTO.getId())).append(",");
        sql.append(getInsertValue(langChainDTO.getFilePath())).append(",");
        sql.append(getInsertValue(langChainDTO.getGitUrl())).append(",");
        sql.append(getInsertValue(langChainDTO.getBranchName())).append(",");
        sql.append(getInsertValue(langChainDTO.getClassName())).append(",");
        sql.append(getInsertValue(langChainDTO.getComment())).append(",");
        sql.append(getInsertValue(langChainDTO.getContent())).append(",");
        sql.append(getInsertValue(langChainDTO.getException())).append(",");
        sql.append(getInsertValue(langChainDTO.getFunctionName())).append(",");
        sql.append(getInsertValue(langChainDTO.getPack())).append(",");
        sql.append(getInsertValue(langChainDTO.getParam())).append(",");
        sql.append(getInsertValue(langChainDTO.getQuestion())).append(",");
        sql.append(getInsertValue(langChainDTO.getReturnType())).append(",");
        sql.append(getInsertValue(langChainDTO.getSignature())).append(",");
        sql.append(getInsertValue(langChainDTO.getUid()));
        sql.append(")");
        return sql.toString();
    }

    @Override
    protected String createInsertListSql(List list) {
        StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO ").append(TABLE_NAME);
        sql.append("(id, filePath, gitUrl, branchName, className, comment, content, exception,");
        sql.append("functionName, pack, param, question, ");
        sql.append("returnType, signature, uid");
        sql.append(") VALUES");
        // Elements that are not LangChainDTO add no tuple, e.g. [a, "x", b] with a and b DTOs
        // gives VALUES (...a...),  (...b...). An empty list, or one with no DTOs, leaves the text
        // ending in VALUES with no rows.
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof LangChainDTO)) {
                continue;
            }
            LangChainDTO langChainDTO = (LangChainDTO) list.get(i);
            // A comma goes before every row but the first written, whatever was skipped before it.
            if (!sql.toString().endsWith("VALUES")) {
                sql.append(", ");
            }
            sql.append(" (");
            sql.append(getInsertValue(langChainDTO.getId())).append(",");
            sql.append(getInsertValue(langChainDTO.getFilePath())).append(",");
            sql.append(getInsertValue(langChainDTO.getGitUrl())).append(",");
            sql.append(getInsertValue(langChainDTO.getBranchName())).append(",");
            sql.append(getInsertValue(langChainDTO.getClassName())).append(",");
            sql.append(getInsertValue(langChainDTO.getComment())).append(",");
            sql.append(getInsertValue(langChainDTO.getContent())).append(",");
            sql.append(getInsertValue(langChainDTO.getException())).append(",");
            sql.append(getInsertValue(langChainDTO.getFunctionName())).append(",");
            sql.append(getInsertValue(langChainDTO.getPack())).append(",");
            sql.append(getInsertValue(langChainDTO.getParam())).append(",");
            sql.append(getInsertValue(langChainDTO.getQuestion())).append(",");
            sql.append(getInsertValue(langChainDTO.getReturnType())).append(",");
            sql.append(getInsertValue(langChainDTO.getSignature())).append(",");
            sql.append(getInsertValue(langChainDTO.getUid()));
            sql.append(")");
        }

        return sql.toString();
    }

    @Override
    protected String createQueryTableExistsSql(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // Counts index entries belonging to this table in sqlite_master, not the table itself; 0
        // means no matching index.
        sb.append("SELECT COUNT(*) FROM sqlite_master WHERE type='index' AND tbl_name='" + TABLE_NAME + "'");
        // With null params or a missing or blank indexName, every index on the table is counted; a
        // non-String indexName fails the cast. Only this branch appends a closing semicolon.
        if (params != null && params.get("indexName") != null
                && StringUtils.isNotBlank((String) params.get("indexName"))) {
            sb.append(" AND name='")
                    .append(escapeLiteral(params.get("indexName")))
                    .append("';");
        }
        return sb.toString();
    }

    @Override
    protected String createQueryTableColumnExistsSql(String params) {
        return null;
    }

    /**
     * Blank or null input becomes ''; otherwise it is single-quoted with inner quotes doubled, so
     * it's becomes 'it''s'.
     */
    private String getInsertValue(String src) {
        if (StringUtils.isNotBlank(src)) {
            String replace = src.replace("'", "''");
            StringJoiner joiner = new StringJoiner("", "'", "'");
            return joiner.add(replace).toString();
        }
        return "''";
    }

    /**
     * String.valueOf turns null into the text null, so a null value is matched as that word.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Doubles embedded double quotes and then wraps the name, so a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
