/*
 * Exercises CommitToolDao on a commit_task_codecheck table that is dropped and recreated before
 * each test. One test covers insert, update, lookup and delete of CommitItem rows. The other
 * covers each condition branch of findByColumn. Values with apostrophes check how the DAO quotes
 * strings. The static task factory fixes every column but four and is reused by
 * MetricsGateDaoTest.
 */
package com.huawei.gts.common.dboperate.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dto.CommitItem;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The commit task store.
 */
class CommitToolDaoTest {
    /**
     * A shared singleton; the drop and create before each test keep its table empty at the start.
     */
    private final CommitToolDao dao = CommitToolDao.getInstance();

    @BeforeEach
    void newTable() {
        // Recreating the table also resets autoincrement ids, so rows from earlier tests cannot be
        // matched.
        dao.dropTable("commit_task_codecheck");
        dao.createTable();
    }

    @Test
    void storesUpdatesFindsAndDeletesCommitTasks() {
        CommitItem task = task("c'1", "MR", "2024-01-01 08:00:00", "https://localhost/a/repo.git");
        assertEquals(1, dao.insertRecords(task));
        // This row is inserted later but with an earlier createTime. Because the stored row must
        // still equal the first task, queryByLastInsert orders by createTime, not insertion order.
        dao.insertRecords(task("c'1", "MR", "2023-12-31 08:00:00", "https://localhost/a/repo.git"));
        CommitItem stored = dao.queryByLastInsert("c'1", CommitItem.class);
        // The id comes from the table, so it is copied in before the whole item is compared.
        task.setId(stored.getId());
        assertEquals(task, stored);

        task.setIsComplete("1");
        task.setCommitMessage("it's done");
        task.setCommitDetails("details");
        // updateRecords must write every changed field, createTime included, for the next
        // comparison to hold.
        task.setCreateTime("2024-01-02 08:00:00");
        assertEquals(1, dao.updateRecords(task));
        assertEquals(task, dao.queryByLastInsert("c'1", CommitItem.class));
        // The update changed one row; the older second row is still there.
        assertEquals(2, dao.findAll(CommitItem.class).size());
        assertEquals(task.getCommitId(), dao.findOne("c'1", CommitItem.class).getCommitId());

        // Deleting by id removes one row and leaves the other.
        assertEquals(1, dao.deleteRecords(task.getId()));
        assertEquals(1, dao.findAll(CommitItem.class).size());
    }

    @Test
    void findByColumnBranches() {
        dao.insertRecords(task("c1", "MR", "2024-01-01 08:00:00", "https://localhost/a/repo.git"));
        CommitItem push = task("c2", "push", "2024-01-02 08:00:00", "https://localhost/b/other.git");
        dao.insertRecords(push);
        push.setIsComplete("1");
        // The table assigns the id, so it is fetched before updateRecords can target the c2 row.
        push.setId(dao.findOne("c2", CommitItem.class).getId());
        dao.updateRecords(push);

        // codecheck: its value adds no condition, gitUrl is a substring match, newest first
        assertEquals(List.of("c2", "c1"), commitIds(Map.of("codecheck", "none", "gitUrl", "https://localhost/")));
        // The substring a/repo matches only c1's URL, and eventType MR narrows the result further.
        assertEquals(List.of("c1"), commitIds(Map.of("codecheck", "none", "gitUrl", "a/repo", "eventType", "MR")));
        // Only c2 was updated to isComplete 1.
        assertEquals(List.of("c2"), commitIds(Map.of("isComplete", "1")));
        assertEquals(List.of("c1"), commitIds(Map.of("eventType", "MR")));
        // a false existence flag adds no condition in any branch
        assertEquals(List.of("c1"), commitIds(Map.of("codecheck", "none", "isExsitFlag", "false", "eventType", "MR")));
        // The flag is false here too, so isComplete alone selects c2.
        assertEquals(List.of("c2"), commitIds(Map.of("isComplete", "1", "isExsitFlag", "false")));
        assertEquals(List.of("c1"), commitIds(Map.of("isExsitFlag", "false", "eventType", "MR")));
        // With the flag true, columnName names a column to test instead of a value. A known column
        // yields one result, while an unknown one yields an empty list rather than an error.
        assertEquals(1, dao.findByColumn(Map.of("isExsitFlag", "true", "columnName", "commitDetails"),
                Object.class).size());
        assertEquals(0, dao.findByColumn(Map.of("isExsitFlag", "true", "columnName", "nosuchcolumn"),
                Object.class).size());
    }

    /**
     * Keeps the DAO's result order, so the assertions also check ordering.
     */
    private List<String> commitIds(Map<String, Object> params) {
        return dao.findByColumn(params, CommitItem.class).stream().map(CommitItem::getCommitId)
                .collect(Collectors.toList());
    }

    static CommitItem task(String commitId, String eventType, String createTime, String gitUrl) {
        CommitItem item = new CommitItem();
        item.setCreateTime(createTime);
        item.setCommitId(commitId);
        item.setCommitOldest("c0");
        item.setGitUrl(gitUrl);
        item.setEventType(eventType);
        item.setBranch("main");
        item.setCodecheck("1");
        item.setCodeCompile("0");
        item.setTaskId("t1");
        return item;
    }
}
