/*
 * Checks that ConfigCommonUtils puts the gcode database file inside its database directory and
 * creates that directory when it is missing, and that the zone comes from the region of the stored
 * login. Both tests share the one login table behind CookieTableServiceImpl, and deleteLogin
 * clears it after each test so an inserted login does not change the zone later tests see. The
 * static block sets the version property when the class loads, before the test instance gets the
 * login service.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.dboperate.service.CookieTableService;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.huawei.gts.common.dto.CookieItemDto;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Where the gcode database lives and which zone file the stored login selects.
 */
class ConfigCommonUtilsTest {
    static {
        // an IDE version of its own, so this class has a database directory that it may remove
        System.setProperty("idea.full.version", "ConfigCommonUtilsTest");
    }

    /**
     * One shared service instance: every test here reads and writes the same login table, so the
     * cleanup in deleteLogin is what keeps the tests independent.
     */
    private final CookieTableService logins = CookieTableServiceImpl.getInstance();

    @AfterEach
    void deleteLogin() {
        // The second test makes the same call with 0 to reach the no-login state, where the region
        // is Yellow Zone.
        logins.deleteRecords(0);
    }

    @Test
    void gcodeDatabaseDirectoryIsCreatedOnAFreshHome() throws IOException {
        File directory = new File(ConfigCommonUtils.getDBPath());
        // Deleting the directory first proves that getGcodeDB creates it, rather than an earlier
        // run.
        FileUtils.deleteDirectory(directory);

        String database = ConfigCommonUtils.getGcodeDB();

        assertEquals(new File(directory, "promptMaster.db"), new File(database));
        assertTrue(directory.isDirectory());
        // The login table can then be created inside the freshly made directory.
        logins.createTable();
        assertTrue(logins.isCookieTableExist());
    }

    @Test
    void regionOfTheFirstStoredLoginChoosesTheZone() {
        logins.createTable();
        // With no stored login the region falls back to Yellow Zone, and the configuration center
        // URL comes from the yellow file.
        logins.deleteRecords(0);
        assertEquals("Yellow Zone", CommonUtils.getRegion());
        assertEquals("http://localhost:18765/yellow", ConfigCommonUtils.getProperty("configurationCenter"));

        CookieItemDto login = new CookieItemDto();
        login.setCreateTime("2024-01-01 08:00:00");
        login.setUserName("user");
        login.setUpdateTime("2024-01-01 08:00:00");
        login.setIsSave("1");
        login.setIsTimerStart("0");
        login.setRegion("Green Zone");
        logins.insert(List.of(login));
        assertEquals("Green Zone", CommonUtils.getRegion());
        assertEquals("http://localhost:18765/green", ConfigCommonUtils.getProperty("configurationCenter"));
        // An explicit zone argument overrides the stored login's Green Zone region.
        assertEquals("http://localhost:18765/yellow",
                ConfigCommonUtils.getProperty("configurationCenter", "Yellow Zone"));

        // An empty region on the stored login counts as no region, so the default Yellow Zone and
        // its URL return.
        login.setRegion("");
        logins.update(login);
        assertEquals("Yellow Zone", CommonUtils.getRegion());
        assertEquals("http://localhost:18765/yellow", ConfigCommonUtils.getProperty("configurationCenter"));
    }
}
