/*
 * Checks that the history record store's findByColumn filters on sessionId and treats two keys as
 * query options rather than columns: orderBy sets the sort and limit caps the number of rows.
 * Three records go into session s'1 and one into another session, which the filter must leave out.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.dboperate.dao.HistoryRecordDao;
import com.huawei.gts.common.dto.HistoryRecordDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The history record store, with the orderBy and limit keys of its find.
 */
class HistoryRecordServiceImplTest {
    @Test
    void findsASessionsRecordsOrderedAndLimited() {
        // Dropped first so that only this run's four records exist.
        HistoryRecordDao.getInstance().dropTable("t_history_record");
        HistoryRecordServiceImpl service = HistoryRecordServiceImpl.getInstance();
        service.createTable();
        for (String content : List.of("first", "second", "it's third")) {
            assertEquals(1, service.insertInfo(record("s'1", content)));
        }
        service.insertInfo(record("other", "elsewhere"));

        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", "s'1");
        // With no options, rows come back in insertion order, and the other session's record is
        // not among them.
        assertEquals(List.of("first", "second", "it's third"), contents(service.findByColumn(params)));
        // With id DESC and limit 2, the three matching rows come back newest first and the oldest
        // is cut, giving it's third, then second.
        params.put("orderBy", "id DESC");
        params.put("limit", 2);
        List<HistoryRecordDTO> found = service.findByColumn(params);
        assertEquals(List.of("it's third", "second"), contents(found));
        // contentType and deletedFlag of the found row are the values record() set.
        assertEquals("answer", found.get(0).getContentType());
        assertEquals(0, found.get(0).getDeletedFlag());
    }

    private static HistoryRecordDTO record(String sessionId, String content) {
        return HistoryRecordDTO.builder().createdAt("2024-01-01 08:00:00").modifiedAt("2024-01-01 08:00:00")
                .deletedFlag(0).sessionId(sessionId).content(content).contentType("answer").build();
    }

    private static List<String> contents(List<HistoryRecordDTO> rows) {
        return rows.stream().map(HistoryRecordDTO::getContent).collect(Collectors.toList());
    }
}
