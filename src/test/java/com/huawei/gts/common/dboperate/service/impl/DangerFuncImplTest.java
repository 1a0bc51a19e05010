/*
 * Exercises DangerFuncImpl on a t_danger_func table recreated before each test. Ids are strings
 * chosen by the caller, not by the table. One test covers insert, update, find by id and delete.
 * The other checks that saveOrUpdate inserts an id not yet stored and updates one already stored.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dboperate.dao.DangerFuncDao;
import com.huawei.gts.common.dto.DangerFuncDTO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The dangerous function store.
 */
class DangerFuncImplTest {
    private final DangerFuncImpl service = DangerFuncImpl.getInstance();

    @BeforeEach
    void newTable() {
        DangerFuncDao.getInstance().dropTable("t_danger_func");
        service.createTable();
    }

    @Test
    void storesUpdatesFindsAndDeletesDangerousCalls() {
        DangerFuncDTO older = call("7", "2024-01-01");
        DangerFuncDTO newer = call("f'2", "2024-02-01");
        assertEquals(1, service.insertInfo(older));
        service.insertInfo(newer);
        // findAll puts newer before older, the reverse of insertion order.
        assertEquals(List.of(newer, older), service.findAll());

        older.setFileName("It's.java");
        older.setLine(42);
        assertEquals(1, service.updateInfo(older));
        // The id condition is given as the string 7.
        assertEquals(List.of(older), service.findByColumn(Map.of("id", "7")));

        // deleteRecords takes an int, and 7 matches the row stored with id 7.
        assertEquals(1, service.deleteRecords(7));
        assertEquals(List.of(newer), service.findAll());
    }

    @Test
    void saveOrUpdateInsertsANewIdAndUpdatesAStoredOne() {
        DangerFuncDTO item = call("f1", "2024-01-01");
        // The id is not stored yet, so this inserts.
        assertEquals(1, service.saveOrUpdate(item));
        assertEquals(List.of(item), service.findAll());

        item.setFileName("B.java");
        item.setLine(9);
        // The same id now exists, so this updates in place: still one row, with the new file and
        // line.
        assertEquals(1, service.saveOrUpdate(item));
        assertEquals(List.of(item), service.findAll());
    }

    /**
     * Every field is set so whole-entity comparisons cover all columns, and createdAt and
     * modifiedAt share one value.
     */
    private static DangerFuncDTO call(String id, String createdAt) {
        return DangerFuncDTO.builder().id(id).createBy("me").createdAt(createdAt).modifiedBy("me")
                .modifiedAt(createdAt).fileName("A.java").line(3).featureId("feature").localPath("/work")
                .originCode("Runtime.exec(cmd)").gitUrl("git@localhost:a/b.git").relativePath("src/A.java")
                .methodName("run").build();
    }
}
