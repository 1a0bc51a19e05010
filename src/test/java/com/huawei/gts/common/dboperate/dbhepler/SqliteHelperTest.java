/*
 * Creates t_collect_data in sqliteHelper.db through SqliteHelper.executeSql and checks that
 * executeQuery maps a single result row onto a CollectDataDTO.
 */
package com.huawei.gts.common.dboperate.dbhepler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.gts.common.dto.CollectDataDTO;

import org.junit.jupiter.api.Test;

/**
 * The single-entity query.
 */
class SqliteHelperTest {
    @Test
    void executeQueryGivesTheFirstRowOrNull() throws Exception {
        SqliteHelper helper = new SqliteHelper("sqliteHelper.db");
        helper.executeSql("DROP TABLE IF EXISTS t_collect_data");
        helper.executeSql("CREATE TABLE t_collect_data (id INTEGER PRIMARY KEY, collectTime TEXT, content TEXT)");
        helper.executeSql("INSERT INTO t_collect_data VALUES (1, '2024-01-01', 'a'), (2, '2024-01-02', 'b')");

        // Two rows match in descending id order; the DTO comes from the first, id 2 with content
        // b.
        assertEquals("b", helper.executeQuery("SELECT * FROM t_collect_data ORDER BY id DESC", CollectDataDTO.class)
                .getContent());
        // When no row matches, the result is null rather than an exception.
        assertNull(helper.executeQuery("SELECT * FROM t_collect_data WHERE id = 3", CollectDataDTO.class));
    }
}
