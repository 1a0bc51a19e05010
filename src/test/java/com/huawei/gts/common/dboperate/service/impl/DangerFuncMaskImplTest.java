/*
 * Runs the masked-dangerous-function store through one round trip on a fresh table. It inserts one
 * mask, checks that hasMasked and both finds see it, then deletes it by id and checks that the
 * table is empty. The dangerous-function id holds an apostrophe, so the lookups also show that
 * such a value still matches.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.dboperate.dao.MaskDangerFuncDao;
import com.huawei.gts.common.dto.MaskDangerFuncDTO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The store of masked dangerous functions.
 */
class DangerFuncMaskImplTest {
    @Test
    void storesFindsAndDeletesMasks() {
        // Dropping the table first removes rows from earlier runs, so findAll can be compared with
        // exactly the one mask.
        MaskDangerFuncDao.getInstance().dropTable("t_danger_func_mask");
        DangerFuncMaskImpl service = DangerFuncMaskImpl.getInstance();
        service.createTable();
        MaskDangerFuncDTO mask = MaskDangerFuncDTO.builder().id("11").createBy("me").createdAt("2024-01-01")
                .modifiedBy("me").modifiedAt("2024-01-01").deletedFlag(0).dangerousFuncId("f'1").maskType("all")
                .build();
        assertEquals(1, service.insertInfo(mask));

        assertTrue(service.hasMasked("f'1"));
        assertFalse(service.hasMasked("f2"));
        assertEquals(List.of(mask), service.findAll());
        assertEquals(List.of(mask), service.findByColumn(Map.of("maskType", "all")));
        // The id was stored as the string "11" but is deleted here by the number 11.
        assertEquals(1, service.deleteRecords(11));
        assertEquals(List.of(), service.findAll());
    }
}
