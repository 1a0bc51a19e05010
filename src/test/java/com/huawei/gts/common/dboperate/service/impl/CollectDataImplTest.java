/*
 * Exercises CollectDataImpl on a recreated t_collect_data table: insert, update, find, an index
 * created by an upgrade script, and three kinds of delete. A second test checks
 * CollectDataDao.insertOne on an annotated class that is not the DTO. That shows insertOne takes
 * the table and column names from the @Table and @Column annotations.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dboperate.dao.CollectDataDao;
import com.huawei.gts.common.dboperate.service.CollectDataService;
import com.huawei.gts.common.dto.CollectDataDTO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Table;

import org.junit.jupiter.api.Test;

/**
 * The collected-data store.
 */
class CollectDataImplTest {
    @Test
    void storesUpdatesFindsAndDeletesCollectedData() {
        CollectDataDao.getInstance().dropTable("t_collect_data");
        CollectDataService service = CollectDataImpl.getInstance();
        service.createTable();
        service.insertInfo(data("2024-01-01 00:00:00", "old"));
        service.insertInfo(data("2024-06-01 00:00:00", "kept"));
        assertEquals(1, service.insertInfo(data("2024-07-01 00:00:00", "it's new")));
        // findAll returns rows in insertion order.
        assertEquals(List.of("old", "kept", "it's new"), contents(service.findAll()));

        CollectDataDTO kept = service.findAll().get(1);
        kept.setContent("kept, changed");
        assertEquals(1, service.updateInfo(kept));
        assertEquals(List.of(kept), service.findByColumn(Map.of("content", "kept, changed")));

        // isIndexExsit gives a count: 0 before the upgrade script and 1 after it creates the
        // index.
        assertEquals(0, service.isIndexExsit("idx_collect_time"));
        service.executeUpdateScript("db/collect_data_upgrade.sql");
        assertEquals(1, service.isIndexExsit("idx_collect_time"));

        // before the given time only: the row collected at it stays
        assertEquals(1, service.deleteByTime(Map.of("collectTime", "2024-06-01 00:00:00")));
        assertEquals(List.of("kept, changed", "it's new"), contents(service.findAll()));
        // Deletes by a column match instead of by id or time.
        assertEquals(1, service.deleteByMapRecords(Map.of("content", "it's new")));
        assertEquals(1, service.deleteRecords(kept.getId()));
        assertEquals(List.of(), service.findAll());
    }

    @Test
    void insertOneBindsEachColumnFromItsField() {
        CollectDataDao.getInstance().dropTable("t_collect_data");
        CollectDataService service = CollectDataImpl.getInstance();
        service.createTable();
        // a column named apart from its field, and one named by its field alone
        assertEquals(1, CollectDataDao.getInstance().insertOne(new Collected()));
        assertEquals(List.of("2024-01-01 00:00:00 hello"), service.findAll().stream()
                .map(row -> row.getCollectTime() + " " + row.getContent()).collect(Collectors.toList()));
    }

    /**
     * There are no getters, so insertOne has to read these private final fields and their
     * annotations directly.
     */
    @Table(name = "t_collect_data")
    private static class Collected {
        @Column(name = "collectTime")
        private final String collectedAt = "2024-01-01 00:00:00";

        @Column
        private final String content = "hello";
    }

    private static CollectDataDTO data(String collectTime, String content) {
        CollectDataDTO dto = new CollectDataDTO();
        dto.setCollectTime(collectTime);
        dto.setContent(content);
        return dto;
    }

    /**
     * Keeps row order so list comparisons also check ordering.
     */
    private static List<String> contents(List<CollectDataDTO> rows) {
        return rows.stream().map(CollectDataDTO::getContent).collect(Collectors.toList());
    }
}
