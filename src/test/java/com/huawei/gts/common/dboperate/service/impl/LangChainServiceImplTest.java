/*
 * Checks the AST store's inserts, finds, index check and deletes on a freshly dropped
 * langchain_ast_tbl. insertInfo must count one row and insertInfoList two, even though the class
 * comment says the DTO has fields the table lacks. An update script is run between two index
 * checks, so isIndexExsit must move from 0 to 1.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dboperate.dao.LangChainDao;
import com.huawei.gts.common.dto.LangChainDTO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The LangChain AST store; LangChainDTO has fields that langchain_ast_tbl lacks.
 */
class LangChainServiceImplTest {
    @Test
    void storesFindsAndDeletesAstRows() {
        LangChainDao.getInstance().dropTable("langchain_ast_tbl");
        LangChainServiceImpl service = LangChainServiceImpl.getInstance();
        service.createTable();
        LangChainDTO first = row("5", "It's");
        first.setImplement("Runnable");
        assertEquals(1, service.insertInfo(first));
        assertEquals(2, service.insertInfoList(List.of(row("6", "B"), row("7", "C"))));

        assertEquals(List.of("5", "6", "7"), uids(service.findAll()));
        List<LangChainDTO> found = service.findByColumn(Map.of("className", "It's"));
        assertEquals(List.of("5"), uids(found));
        assertEquals("run", found.get(0).getFunctionName());

        // isIndexExsit returns a count: 0 before the script and 1 after, so
        // db/langchain_upgrade.sql must create idx_langchain_uid.
        assertEquals(0, service.isIndexExsit("idx_langchain_uid"));
        service.executeUpdateScript("db/langchain_upgrade.sql");
        assertEquals(1, service.isIndexExsit("idx_langchain_uid"));

        // Deleting 5 removes the row whose uid is "5" and whose id is "id5", so deleteRecords keys
        // on uid. deleteByMapRecords then matches on className.
        assertEquals(1, service.deleteRecords(5));
        assertEquals(1, service.deleteByMapRecords(Map.of("className", "B")));
        assertEquals(List.of("7"), uids(service.findAll()));
    }

    private static LangChainDTO row(String uid, String className) {
        LangChainDTO dto = new LangChainDTO();
        dto.setId("id" + uid);
        dto.setUid(uid);
        dto.setClassName(className);
        dto.setFunctionName("run");
        return dto;
    }

    private static List<String> uids(List<LangChainDTO> rows) {
        return rows.stream().map(LangChainDTO::getUid).collect(Collectors.toList());
    }
}
