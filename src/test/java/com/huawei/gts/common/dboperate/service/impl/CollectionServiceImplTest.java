/*
 * Exercises CollectionServiceImpl on a t_collection table recreated before each test. It stores
 * and updates a CollectionDTO found by session_id and checks column existence. It also checks that
 * executeUpdateScript runs the upgrade script only while the named column is missing. That script
 * both adds the column upgraded and inserts a row with session_id script.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.huawei.gts.common.dboperate.dao.CollectionDao;
import com.huawei.gts.common.dboperate.service.CollectionService;
import com.huawei.gts.common.dto.CollectionDTO;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The collection store and its column-conditional upgrade script.
 */
class CollectionServiceImplTest {
    private final CollectionService service = CollectionServiceImpl.getInstance();

    @BeforeEach
    void newTable() {
        CollectionDao.getInstance().dropTable("t_collection");
        service.createTable();
    }

    @Test
    void storesUpdatesAndFindsCollections() {
        CollectionDTO dto = new CollectionDTO();
        dto.setId("c1");
        dto.setSession_id("s'1");
        dto.setInput_content("why doesn't it build?");
        dto.setEvent_Type("chat");
        assertEquals(1, service.insert(dto));
        // Compared as JSON, so every serialised field, including the caller-set id, must
        // round-trip.
        assertEquals(JSON.toJSONString(List.of(dto)), JSON.toJSONString(service.findDtoByMap(session("s'1"))));

        dto.setIsUpload("1");
        assertEquals(1, service.update(dto));
        assertEquals(JSON.toJSONString(List.of(dto)), JSON.toJSONString(service.findDtoByMap(session("s'1"))));
        assertTrue(service.isExistColumnNameByTable("chat_id"));
        assertFalse(service.isExistColumnNameByTable("nosuchcolumn"));
    }

    @Test
    void scriptRunsOnlyWhileTheColumnIsMissing() {
        // session_id already exists, so the script is skipped and no script row appears.
        service.executeUpdateScript("db/collection_upgrade.sql", "session_id");
        assertEquals(0, service.findDtoByMap(session("script")).size());

        // The first call adds the column and one row. The second finds the column and skips,
        // leaving exactly one row.
        service.executeUpdateScript("db/collection_upgrade.sql", "upgraded");
        service.executeUpdateScript("db/collection_upgrade.sql", "upgraded");

        assertTrue(service.isExistColumnNameByTable("upgraded"));
        assertEquals(1, service.findDtoByMap(session("script")).size());
    }

    /**
     * A mutable map because findDtoByMap takes a HashMap.
     */
    private static HashMap<String, Object> session(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("session_id", id);
        return params;
    }
}
