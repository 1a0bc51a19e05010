/*
 * Exercises MetricsGateDao on the metrics_gate table: batch insert, findAll, findOne by commit,
 * update and findByColumn. It also checks that PushToolDao's update changes only actual and result
 * on the matching gate row. A second test fills commit_task_codecheck through CommitToolDao and
 * checks both key forms accepted by MetricsGateDao.queryByLastInsert. Every entity comparison is
 * on whole entities after their ids are copied from the table.
 */
package com.huawei.gts.common.dboperate.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.gts.common.dboperate.entity.MetricsGateEntity;
import com.huawei.gts.common.dto.CommitItem;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The gate metrics store, PushToolDao's update of it, and the newest commit task it looks up.
 */
class MetricsGateDaoTest {
    private final MetricsGateDao dao = MetricsGateDao.getInstance();

    @Test
    void storesUpdatesAndFindsGateMetrics() {
        dao.dropTable("metrics_gate");
        dao.createTable();
        MetricsGateEntity first = gate("f'1");
        MetricsGateEntity second = gate("f2");
        // The list is written in one call, and the return value is the number of rows inserted.
        assertEquals(2, dao.insertRecords(List.of(first, second)));

        List<MetricsGateEntity> all = dao.findAll(MetricsGateEntity.class);
        assertEquals(2, all.size());
        // findAll returns rows in insertion order, so index 1 is the second entity.
        assertEquals("f2", all.get(1).getField());
        first.setId(all.get(0).getId());
        second.setId(all.get(1).getId());
        // Both rows have commitId c1, and findOne returns the first inserted, f'1.
        assertEquals("f'1", dao.findOne("c1", MetricsGateEntity.class).getField());

        first.setActual("80");
        first.setLanguages("go");
        first.setResult("failed");
        assertEquals(1, dao.updateRecords(first));
        assertEquals(List.of(first), dao.findByColumn(Map.of("field", "f'1"), MetricsGateEntity.class));
        // A Boolean false flag, not a string, still adds no condition.
        assertEquals(List.of(first), dao.findByColumn(Map.of("isExsitFlag", false, "field", "f'1"),
                MetricsGateEntity.class));

        // This entity sets only the fields that identify the f2 row, plus the two new values.
        // Setting the same two values on second and comparing whole entities shows that no other
        // column was changed.
        MetricsGateEntity pushed = new MetricsGateEntity();
        pushed.setCommitTaskId(3);
        pushed.setCommitId("c1");
        pushed.setField("f2");
        pushed.setPluginName("checker");
        pushed.setActual("99");
        pushed.setResult("it's pushed");
        assertEquals(1, PushToolDao.getInstance().updateRecords(pushed));
        second.setActual("99");
        second.setResult("it's pushed");
        assertEquals(List.of(second), dao.findByColumn(Map.of("field", "f2"), MetricsGateEntity.class));
    }

    @Test
    void queryByLastInsertInBothForms() {
        CommitToolDao tasks = CommitToolDao.getInstance();
        // Recreated here because this test does not rely on the other test's table state.
        tasks.dropTable("commit_task_codecheck");
        tasks.createTable();
        tasks.insertRecords(CommitToolDaoTest.task("c1", "MR", "2024-01-01 08:00:00", "https://localhost/a.git"));
        tasks.insertRecords(CommitToolDaoTest.task("c'2", "push", "2024-01-02 08:00:00", "https://localhost/a.git"));

        // "eventType commitId": that commit's newest task of the type, whatever newer tasks others have
        assertEquals("c'2", dao.queryByLastInsert("push c'2", CommitItem.class).getCommitId());
        // c1 is found by its own commit even though c'2's task is newer.
        assertEquals("c1", dao.queryByLastInsert("MR c1", CommitItem.class).getCommitId());
        // eventType alone: the newest task of that type
        CommitItem newestMr = dao.queryByLastInsert("MR", CommitItem.class);
        // c'2 is newer but a push, so the newest MR task is still c1.
        assertEquals("c1", newestMr.getCommitId());
        assertEquals("2024-01-01 08:00:00", newestMr.getCreateTime());
    }

    /**
     * Fills every column so the whole-entity comparisons cover each one; all gates share
     * commitTaskId 3 and commitId c1.
     */
    private static MetricsGateEntity gate(String field) {
        MetricsGateEntity entity = new MetricsGateEntity();
        entity.setCommitTaskId(3);
        entity.setCommitId("c1");
        entity.setGitUrl("https://localhost/a.git");
        entity.setPluginName("checker");
        entity.setActual("90");
        entity.setField(field);
        entity.setFieldNameCh("覆盖率");
        entity.setFieldNameEn("coverage");
        entity.setGcodeCheckPlugin("gcode");
        entity.setJavaActVal("90");
        entity.setJavaTarget("80");
        entity.setGoTarget("70");
        entity.setJavaScriptTarget("60");
        entity.setPythonTarget("50");
        entity.setCtarget("40");
        entity.setLanguages("java");
        entity.setResult("success");
        return entity;
    }
}
