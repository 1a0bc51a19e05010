/*
 * Creates the builder tool's three SQLite tables in gcodeBuild.db with plain JDBC and fills them
 * with rows for commits b'1 and b2. It then reads them back through BuilderToolDao: the newest
 * row, counts, ordered finds, a single find, and rule and suggestion counts from codestylecheck.
 * The apostrophe in b'1 checks that the DAO's queries handle a quote in a value.
 */
package com.huawei.gts.common.dboperate.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dto.CommitItem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * BuilderToolDao's queries, and the codestylecheck counts, on the tables another plugin creates.
 */
class BuilderToolDaoTest {
    @Test
    void queriesTheBuildersTables() throws SQLException {
        // Opens the file BuilderToolDao is expected to read, so the tables exist before the DAO
        // runs. Try-with-resources closes this connection before any DAO query.
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:gcodeBuild.db");
                Statement statement = connection.createStatement()) {
            // Drops and recreates the tables so each run starts from exactly these rows. Inside
            // the SQL, 'b''1' is the escaped form of the value b'1.
            statement.executeUpdate("DROP TABLE IF EXISTS codecheck_task; DROP TABLE IF EXISTS commit_task_codecheck;"
                    + "DROP TABLE IF EXISTS codestylecheck;"
                    + "CREATE TABLE codecheck_task (id INTEGER PRIMARY KEY AUTOINCREMENT, createTime TEXT,"
                    + " commitId TEXT, gitUrl TEXT, branch TEXT, duration TEXT, serviceName TEXT, recordId TEXT,"
                    + " codecheckId TEXT, developerTest TEXT, checkResult TEXT, summary TEXT);"
                    + "CREATE TABLE commit_task_codecheck (id INTEGER PRIMARY KEY AUTOINCREMENT, createTime TEXT,"
                    + " commitId TEXT, commitOldest TEXT, gitUrl TEXT, eventType TEXT, branch TEXT, codecheck TEXT,"
                    + " codeCompile TEXT, taskId TEXT, isComplete TEXT);"
                    + "CREATE TABLE codestylecheck (commitId TEXT, criterionDescription TEXT);"
                    + "INSERT INTO codecheck_task (createTime, commitId, branch) VALUES"
                    + " ('2024-01-01', 'b''1', 'old'), ('2024-01-02', 'b''1', 'new'), ('2024-01-03', 'b2', 'other');"
                    + "INSERT INTO commit_task_codecheck (createTime, commitId, eventType, branch) VALUES"
                    + " ('2024-01-01', 'b''1', 'push', 'main'), ('2024-01-02', 'b''1', 'MR', 'main'),"
                    + " ('2024-01-03', 'b2', 'MR', 'main');"
                    + "INSERT INTO codestylecheck VALUES ('b''1', '规则1'), ('b''1', '规则2'), ('b''1', '建议1'),"
                    + " ('b2', '规则1')");
        }
        BuilderToolDao dao = BuilderToolDao.getInstance();

        // Both b'1 rows in codecheck_task are candidates, and the later one, branch new, is
        // returned as the last insert.
        assertEquals("new", dao.queryByLastInsert("b'1", CommitItem.class).getBranch());
        // Only the two b'1 rows count; the b2 row is excluded by the condition.
        assertEquals(2, dao.queryCountByColumn(Map.of("commitId", "b'1")));
        // Results come newest first: new, then old.
        assertEquals(List.of("new", "old"), dao.findByColumn(Map.of("commitId", "b'1"), CommitItem.class).stream()
                .map(CommitItem::getBranch).collect(Collectors.toList()));
        // Of the two b'1 rows in commit_task_codecheck, the one returned is the second, which is
        // both the newer row and the MR row.
        CommitItem mr = dao.findOne("b'1", CommitItem.class);
        assertEquals("MR", mr.getEventType());
        assertEquals("2024-01-02", mr.getCreateTime());
        // The three b'1 codestylecheck rows split into two 规则 descriptions and one 建议 description,
        // giving counts 2 and 1; the b2 row is not counted.
        assertEquals(2, dao.queryRuleCountByCommitId("b'1"));
        assertEquals(1, dao.querySuggestionCountByCommitId("b'1"));
    }
}
