package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dboperate.dao.CollectDataDao;
import com.huawei.gts.common.dboperate.service.CollectDataService;
import com.huawei.gts.common.dto.CollectDataDTO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
        assertEquals(List.of("old", "kept", "it's new"), contents(service.findAll()));

        CollectDataDTO kept = service.findAll().get(1);
        kept.setContent("kept, changed");
        assertEquals(1, service.updateInfo(kept));
        assertEquals(List.of(kept), service.findByColumn(Map.of("content", "kept, changed")));

        assertEquals(0, service.isIndexExsit("idx_collect_time"));
        service.executeUpdateScript("db/collect_data_upgrade.sql");
        assertEquals(1, service.isIndexExsit("idx_collect_time"));

        // before the given time only: the row collected at it stays
        assertEquals(1, service.deleteByTime(Map.of("collectTime", "2024-06-01 00:00:00")));
        assertEquals(List.of("kept, changed", "it's new"), contents(service.findAll()));
        assertEquals(1, service.deleteByMapRecords(Map.of("content", "it's new")));
        assertEquals(1, service.deleteRecords(kept.getId()));
        assertEquals(List.of(), service.findAll());
    }

    private static CollectDataDTO data(String collectTime, String content) {
        CollectDataDTO dto = new CollectDataDTO();
        dto.setCollectTime(collectTime);
        dto.setContent(content);
        return dto;
    }

    private static List<String> contents(List<CollectDataDTO> rows) {
        return rows.stream().map(CollectDataDTO::getContent).collect(Collectors.toList());
    }
}
