/*
 * Exercises ClassAndMethodInfoServiceImpl on code_recommendation_cls_method_info. The table is
 * dropped first, so the existence check must go from false to true across createTable. Three
 * entries are inserted and a like query is run on two columns. The column check must turn true for
 * deprecated only after the upgrade script has run.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.dboperate.dao.ClassAndMethodInfoDao;
import com.huawei.gts.common.dboperate.service.ClassAndMethodInfoService;
import com.huawei.gts.common.dto.ClassInfoDTO;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The class and method info store.
 */
class ClassAndMethodInfoServiceImplTest {
    @Test
    void storesMethodInfoAndFindsItByLikeMatch() {
        // Dropped through the DAO so the service starts with no table.
        ClassAndMethodInfoDao.getInstance().dropTable("code_recommendation_cls_method_info");
        ClassAndMethodInfoService service = ClassAndMethodInfoServiceImpl.getInstance();
        assertFalse(service.isCookieTableExist());
        service.createTable();
        assertTrue(service.isCookieTableExist());
        assertEquals(1, service.insert(info("java.util.List", "add", "it's added")));
        service.insert(info("java.util.Map", "put", "put"));
        service.insert(info("java.lang.String", "trim", "it's trimmed"));

        HashMap<String, Object> query = new HashMap<>();
        // like switches to substring matching on each given column, and every condition must hold.
        // clsName containing util matches List and Map, and summary containing it's matches List
        // and String. Only List meets both.
        query.put("type", "like");
        query.put("clsName", "util");
        query.put("summary", "it's");
        List<ClassInfoDTO> found = service.findDtoByMap(query);
        assertEquals(1, found.size());
        assertEquals("java.util.List", found.get(0).getClsName());
        assertEquals("add", found.get(0).getMethodName());
        assertEquals("it's added", found.get(0).getSummary());

        // The column is absent in a fresh table and is added by the upgrade script.
        assertFalse(service.isExsitColumnNameByTable("deprecated"));
        service.executeUpdateScript("db/cls_method_info_upgrade.sql");
        assertTrue(service.isExsitColumnNameByTable("deprecated"));
    }

    private static ClassInfoDTO info(String clsName, String methodName, String summary) {
        ClassInfoDTO dto = new ClassInfoDTO();
        dto.setClsName(clsName);
        dto.setMethodName(methodName);
        dto.setSummary(summary);
        return dto;
    }
}
