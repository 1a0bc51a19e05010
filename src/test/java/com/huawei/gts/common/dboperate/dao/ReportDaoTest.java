/*
 * Stores two report events through ReportDao in a freshly recreated t_report table. It finds them
 * by an operator containing an apostrophe, marks one as synced and finds it by isSync. Ids are
 * copied from the table before whole entities are compared.
 */
package com.huawei.gts.common.dboperate.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dboperate.entity.ReportEntity;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The report event store.
 */
class ReportDaoTest {
    @Test
    void storesUpdatesAndFindsReportEvents() {
        ReportDao dao = ReportDao.getInstance();
        dao.dropTable("t_report");
        dao.createTable();
        ReportEntity quick = event(12);
        // 5,000,000,000 exceeds the largest int, 2,147,483,647, so this checks that consumeTime
        // round-trips as a long.
        ReportEntity slow = event(5_000_000_000L);
        assertEquals(1, dao.insertRecords(quick));
        dao.insertRecords(slow);

        // Both events share the operator, and results come back in insertion order.
        List<ReportEntity> found = dao.findByColumn(Map.of("operator", "o'neil"), ReportEntity.class);
        assertEquals(2, found.size());
        quick.setId(found.get(0).getId());
        slow.setId(found.get(1).getId());
        assertEquals(List.of(quick, slow), found);

        slow.setIsSync(1);
        slow.setSyncTime("2024-01-02 08:00:00");
        // The update writes isSync and syncTime back to the slow row only.
        assertEquals(1, dao.updateRecords(slow));
        // The map value is an Integer, and only the updated row has isSync 1.
        assertEquals(List.of(slow), dao.findByColumn(Map.of("isSync", 1), ReportEntity.class));
    }

    private static ReportEntity event(long consumeTime) {
        ReportEntity entity = new ReportEntity();
        entity.setCreateTime("2024-01-01 08:00:00");
        entity.setPluginType("IDEA");
        entity.setPluginName("checker");
        entity.setEventType("click");
        entity.setEventName("scan");
        entity.setOperator("o'neil");
        entity.setConsumeTime(consumeTime);
        entity.setEventContent("{}");
        entity.setIdeHost("localhost");
        entity.setIdePlugin("gcode");
        entity.setRemark("");
        entity.setLocalPath("/work");
        entity.setItemId("1");
        entity.setIsSync(0);
        entity.setSyncTime("");
        return entity;
    }
}
