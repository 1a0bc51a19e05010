/*
 * Stores InspectionDTO rows through CodeRecommandReplaceImpl in a recreated
 * t_code_recommand_replace table. It then finds, updates and deletes them. Items are compared by
 * their fastjson serialisation, so every serialised field must round-trip.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.huawei.gts.common.dboperate.dao.CodeRecommandReplaceDao;
import com.huawei.gts.common.dboperate.service.ICodeRecommandReplace;
import com.huawei.gts.common.dto.InspectionDTO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The code recommendation store.
 */
class CodeRecommandReplaceImplTest {
    @Test
    void storesUpdatesFindsAndDeletesInspections() {
        CodeRecommandReplaceDao.getInstance().dropTable("t_code_recommand_replace");
        ICodeRecommandReplace service = CodeRecommandReplaceImpl.getInstance();
        service.createTable();
        InspectionDTO item = InspectionDTO.builder().ruleId("R'1").description("don't").type(2).deletedFlag(0)
                .originCode("a == b").build();
        assertEquals(1, service.insertInfo(item));
        // A second row with only ruleId set, so conditions on other columns must exclude it.
        service.insertInfo(InspectionDTO.builder().ruleId("R2").build());

        List<InspectionDTO> found = service.findByColumn(Map.of("ruleId", "R'1"));
        assertEquals(1, found.size());
        item.setId(found.get(0).getId());
        assertEquals(JSON.toJSONString(item), JSON.toJSONString(found.get(0)));
        item.setRemark("it's fixed");
        assertEquals(1, service.updateInfo(item));
        // Both conditions apply, one with a string value and one with an Integer.
        assertEquals(JSON.toJSONString(List.of(item)),
                JSON.toJSONString(service.findByColumn(Map.of("remark", "it's fixed", "type", 2))));
        assertEquals(2, service.findAll().size());

        assertEquals(1, service.deleteRecords(item.getId()));
        // After the delete only R2 is left.
        assertEquals("R2", service.findAll().get(0).getRuleId());
        assertEquals(1, service.findAll().size());
    }
}
