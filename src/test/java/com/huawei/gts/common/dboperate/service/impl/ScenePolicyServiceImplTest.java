/*
 * Checks the scene policy store much as the DSL rule test does. The table is emptied with
 * deleteRecords, three policies are inserted and found in insertion order, and one is found by a
 * JSON column holding both quote kinds. The rows are then deleted by an id map and all at once.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dto.ScenePolicyVoDTO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The scene policy store.
 */
class ScenePolicyServiceImplTest {
    @Test
    void storesFindsAndDeletesPolicies() {
        ScenePolicyServiceImpl service = ScenePolicyServiceImpl.getInstance();
        service.createTable();
        // The table is not dropped, so rows from earlier runs are cleared here.
        service.deleteRecords();
        ScenePolicyVoDTO first = policy("p1");
        first.setPolicyJson("{'scene': \"it's\"}");
        assertEquals(1, service.insertInfo(first));
        assertEquals(2, service.insertInfoList(List.of(policy("p2"), policy("p3"))));

        assertEquals(List.of("p1", "p2", "p3"), ids(service.findAll()));
        List<ScenePolicyVoDTO> found = service.findByColumn(Map.of("policyJson", "{'scene': \"it's\"}"));
        assertEquals(List.of("p1"), ids(found));
        assertEquals("v1", found.get(0).getPolicyVersion());
        assertEquals(1, service.deleteByMapRecords(Map.of("id", "p2")));
        assertEquals(List.of("p1", "p3"), ids(service.findAll()));
        // deleteRecords with no argument empties the table and returns the count it removed, here
        // the two rows left.
        assertEquals(2, service.deleteRecords());
        assertEquals(List.of(), service.findAll());
    }

    private static ScenePolicyVoDTO policy(String id) {
        ScenePolicyVoDTO dto = new ScenePolicyVoDTO();
        dto.setId(id);
        dto.setPolicyVersion("v1");
        return dto;
    }

    private static List<String> ids(List<ScenePolicyVoDTO> rows) {
        return rows.stream().map(ScenePolicyVoDTO::getId).collect(Collectors.toList());
    }
}
