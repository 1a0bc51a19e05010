/*
 * Exercises CookieTableServiceImpl and the helpers that read the stored login: CookieUtils,
 * CommonUtils and CommandUtils. The readers must give null or fallback values with no login and
 * the stored values after insert, partial update and the upgrade script. Because these helpers
 * read shared table state, each test deletes the login afterwards.
 */
package com.huawei.gts.common.dboperate.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.CommandUtils;
import com.huawei.gts.common.CommonUtils;
import com.huawei.gts.common.CookieUtils;
import com.huawei.gts.common.dboperate.service.CookieTableService;
import com.huawei.gts.common.dto.CookieItemDto;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The login store and the readers of the stored login.
 */
class CookieTableServiceImplTest {
    private final CookieTableService service = CookieTableServiceImpl.getInstance();

    /**
     * Runs after every test so no login is left for other tests that read the cookie table.
     */
    @AfterEach
    void deleteLogin() {
        service.deleteRecords(0);
    }

    @Test
    void storesUpdatesAndReadsBackALogin() {
        service.createTable();
        // Clears any stored login so the readers below see none.
        service.deleteRecords(0);
        assertTrue(service.isCookieTableExist());
        assertTrue(service.isExsitColumnNameByTable("region"));
        assertFalse(service.isExsitColumnNameByTable("nosuchcolumn"));
        // With no login, both readers return null, and CommonUtils.getDbW3 falls back to what
        // CommandUtils.getW3 gives.
        assertNull(CookieUtils.getW3Cookie());
        assertNull(CommandUtils.getCheckerW3());
        assertEquals(CommandUtils.getW3(), CommonUtils.getDbW3());

        CookieItemDto login = new CookieItemDto();
        login.setCreateTime("2024-01-01 08:00:00");
        login.setUserName("o'neil");
        login.setPassword("pw");
        login.setCookie("first");
        login.setUpdateTime("2024-01-01 08:00:00");
        login.setIsSave("1");
        login.setIsTimerStart("0");
        login.setRegion("Green Zone");
        assertEquals(1, service.insert(List.of(login)));
        CookieItemDto change = new CookieItemDto();
        // Only userName, cookie and updateTime are set, and the update finds the row by userName
        // and leaves the other columns.
        change.setUserName("o'neil");
        change.setCookie("it's renewed");
        change.setUpdateTime("2024-01-02 08:00:00");
        assertEquals(1, service.update(change));
        // The upgrade script changes isTimerStart, which reads back as 1 below.
        service.executeUpdateScript("db/cookie_upgrade.sql");

        List<CookieItemDto> found = service.findByUserName("o'neil");
        assertEquals(1, found.size());
        login.setId(found.get(0).getId());
        login.setCookie("it's renewed");
        login.setUpdateTime("2024-01-02 08:00:00");
        login.setIsTimerStart("1");
        assertEquals(login, found.get(0));
        assertEquals(List.of(login), service.findAll());
        assertEquals(1, service.queryCountByColumn());
        assertEquals("it's renewed", CookieUtils.getW3Cookie());
        assertEquals(login, CookieUtils.getW3CookieDto());
        assertEquals("o'neil", CommonUtils.getDbW3());
        // The checker name is derived from the stored name: o'neil becomes o'NEIL.
        assertEquals("o'NEIL", CommandUtils.getCheckerW3());

        // After deleting by id, the count falls from 1 to 0.
        assertEquals(1, service.deleteRecords(login.getId()));
        assertEquals(0, service.queryCountByColumn());
    }

    @Test
    void storesAnUnsavedPasswordOrCookieAsNull() {
        service.createTable();
        CookieItemDto login = new CookieItemDto();
        login.setCreateTime("2024-01-01 08:00:00");
        login.setUserName("alice");
        login.setCookie("first");
        login.setUpdateTime("2024-01-01 08:00:00");
        // isSave is 0 here, and no password is set, so the stored password reads back as null.
        login.setIsSave("0");
        login.setIsTimerStart("0");
        login.setRegion("Yellow Zone");
        assertEquals(1, service.insert(List.of(login)));
        assertNull(service.findAll().get(0).getPassword());

        login.setCookie(null);
        // Updating with a null cookie stores null, so the cookie reader returns null.
        assertEquals(1, service.update(login));
        assertNull(CookieUtils.getW3Cookie());
    }
}
