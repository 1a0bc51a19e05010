/*
 * Checks the values ConfigCommonUtils and UrlConstants derive from the zone. With the login table
 * cleared, the Yellow Zone file supplies the configuration center URL and the UrlConstants paths
 * are built on it. A stored Green Zone login switches the unqualified lookup to the green file. It
 * also pins the database paths under the user's home directory and the fixed plugin ids.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.constants.UrlConstants;
import com.huawei.gts.common.dboperate.service.CookieTableService;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.huawei.gts.common.dto.CookieItemDto;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigCommonUtilsZoneTest {
    private static final String HOME = System.getProperty("user.home") + File.separator;

    @Test
    void yellowZoneIsTheDefaultAndGivesThePaths() {
        CookieTableServiceImpl.getInstance().deleteRecords(0);
        assertEquals("http://localhost:18765/yellow", ConfigCommonUtils.getProperty("configurationCenter"));
        // CONFIG_CENTER_URL equals the yellow value here, and LOGIN_RENEWALS appends
        // /login/renewals to that same base.
        assertEquals("http://localhost:18765/yellow", UrlConstants.CONFIG_CENTER_URL);
        assertEquals("http://localhost:18765/yellow/login/renewals", UrlConstants.LOGIN_RENEWALS);
        assertEquals("http://localhost:18765/green", ConfigCommonUtils.getProperty("configurationCenter", "Green Zone"));

        // The UT path is the .promptMaster folder under the user home. The DB path adds one more
        // folder below it and holds promptMaster.db, while collectData.db sits directly in the UT
        // path.
        String utPath = HOME + ".promptMaster" + File.separator;
        String dbPath = utPath + "IntelliJ Platform stand-in 1.0" + File.separator;
        assertEquals(utPath, ConfigCommonUtils.getUTDBPath());
        assertEquals(dbPath, ConfigCommonUtils.getDBPath());
        assertEquals(dbPath + "promptMaster.db", ConfigCommonUtils.getGcodeDB());
        assertEquals(utPath + "collectData.db", ConfigCommonUtils.getCollectdataDB());
        // The checker port file path is built with forward slashes, unlike the File.separator
        // paths above.
        assertEquals(System.getProperty("user.home") + "/.gcode/checker/port.properties",
                ConfigCommonUtils.getGcodeConfigCheckerPortFilePath());
        assertEquals("com.huawei.gts.gcode.checker", ConfigCommonUtils.getGcodeCheckerPluginId());
        assertEquals("com.huawei.gts.gcode.builder", ConfigCommonUtils.getGcodeBuilderPluginId());
        assertEquals("com.huawei.gts.gcode.committer", ConfigCommonUtils.getGcodeCommitterPluginId());
    }

    @Test
    void aGreenZoneLoginReadsTheGreenFile() {
        CookieTableService logins = CookieTableServiceImpl.getInstance();
        logins.createTable();
        logins.deleteRecords(0);
        CookieItemDto login = new CookieItemDto();
        login.setCreateTime("2024-01-01 00:00:00");
        login.setUserName("user");
        login.setPassword("");
        login.setCookie("c");
        login.setUpdateTime("2024-01-01 00:00:00");
        login.setIsSave("0");
        login.setIsTimerStart("0");
        login.setRegion("Green Zone");
        logins.insert(List.of(login));
        // The finally block clears the login so the Green Zone region cannot leak into other tests
        // that share the table.
        try {
            assertEquals("http://localhost:18765/green", ConfigCommonUtils.getProperty("configurationCenter"));
            // An explicit zone argument still wins over the stored Green Zone login.
            assertEquals("http://localhost:18765/yellow", ConfigCommonUtils.getProperty("configurationCenter", "Yellow Zone"));
        } finally {
            logins.deleteRecords(0);
        }
    }
}
