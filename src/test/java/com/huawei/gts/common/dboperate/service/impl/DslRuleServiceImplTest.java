/*
 * Checks the DSL rule store's inserts, finds, deletes and column check against a table that is
 * emptied with deleteRecords rather than dropped. Rows come back in insertion order (d1, d2, d3),
 * and findAllByType keeps only the rows of one type. findByColumn matches a JSON text that holds
 * both quote kinds, and recreateTable is expected to leave the table empty.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.dto.SceneDslVoDTO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The DSL rule store.
 */
class DslRuleServiceImplTest {
    @Test
    void storesFindsAndDeletesRules() {
        DslRuleServiceImpl service = DslRuleServiceImpl.getInstance();
        service.createTable();
        // The table is not dropped between runs, so earlier rows are removed here to make the id
        // lists exact.
        service.deleteRecords();
        SceneDslVoDTO first = rule("d1", "java");
        // Single and double quotes in one value check that both insert and find carry them through
        // unchanged.
        first.setDslJson("{'rule': \"it's\"}");
        assertEquals(1, service.insertInfo(first));
        assertEquals(2, service.insertInfoList(List.of(rule("d2", "go"), rule("d3", "java"))));

        assertEquals(List.of("d1", "d2", "d3"), ids(service.findAll()));
        assertEquals(List.of("d1", "d3"), ids(service.findAllByType("java")));
        List<SceneDslVoDTO> found = service.findByColumn(Map.of("dslJson", "{'rule': \"it's\"}"));
        assertEquals(List.of("d1"), ids(found));
        // dslVersion was set by rule(), so reading it back shows that columns besides the id
        // round-trip.
        assertEquals("1.0", found.get(0).getDslVersion());
        assertEquals(1, service.deleteByMapRecords(Map.of("id", "d3")));
        assertEquals(List.of("d1", "d2"), ids(service.findAll()));
        // The field name dslJson is given, and the test expects the column check to report it as
        // present.
        assertTrue(service.isExistColumnNameByTable("dslJson"));
        assertFalse(service.isExistColumnNameByTable("nosuchcolumn"));

        service.recreateTable();
        assertEquals(List.of(), service.findAll());
        service.insertInfo(first);
        assertEquals(1, service.deleteRecords());
        assertEquals(List.of(), service.findAll());
    }

    private static SceneDslVoDTO rule(String id, String type) {
        SceneDslVoDTO dto = new SceneDslVoDTO();
        dto.setId(id);
        dto.setType(type);
        dto.setDslVersion("1.0");
        return dto;
    }

    private static List<String> ids(List<SceneDslVoDTO> rows) {
        return rows.stream().map(SceneDslVoDTO::getId).collect(Collectors.toList());
    }
}
