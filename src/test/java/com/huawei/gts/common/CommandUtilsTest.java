/*
 * Checks the command envelopes and user names that CommandUtils builds from the stored login,
 * using the real login table. Every test starts and ends with deleteRecords(0), and the assertions
 * rely on that leaving no stored login. As a result, each test sees only the login it stores
 * itself.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.gts.common.dboperate.service.CookieTableService;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.huawei.gts.common.dto.CmdCollectionDTO;
import com.huawei.gts.common.dto.CookieItemDto;
import com.intellij.openapi.application.ApplicationNamesInfo;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandUtilsTest {
    private final CookieTableService cookies = CookieTableServiceImpl.getInstance();

    @BeforeEach
    void noStoredLogin() {
        // createTable runs first so the delete has a table to act on when the database is fresh.
        cookies.createTable();
        cookies.deleteRecords(0);
    }

    @AfterEach
    void dropStoredLogin() {
        // Cleared again so the login stored here does not leak into other test classes sharing the
        // database.
        cookies.deleteRecords(0);
    }

    private void storeLogin(String userName) {
        CookieItemDto login = new CookieItemDto();
        login.setCreateTime("2024-03-01 10:00:00");
        login.setUpdateTime("2024-03-01 10:00:00");
        login.setUserName(userName);
        login.setIsSave("1");
        login.setIsTimerStart("0");
        login.setRegion("Yellow Zone");
        // Only the fields set above are stored; cookie and password stay null.
        cookies.insert(List.of(login));
    }

    @Test
    void envelopesCarryTheStoredUserAndPrintAsJson() {
        storeLogin("jdoe");
        // Taken before the envelope is built, so sendTime must fall between this value and the
        // later clock read.
        long before = System.currentTimeMillis();
        // Round-tripped through fastjson so the assertions check the serialized key names, not
        // just the getters.
        JSONObject common = JSON.parseObject(JSON.toJSONString(
                CommandUtils.createCommonRequest("/repo", CmdConstants.CMD_CHECK_DO, 7L, Map.of("k", "v"))));
        assertEquals(CmdConstants.CMD_CHECK_DO, common.getString("code"));
        assertEquals("request", common.getString("type"));
        assertEquals("jdoe", common.getString("w3"));
        assertEquals("/repo", common.getString("localPath"));
        assertEquals(7L, common.getLongValue("itemId"));
        assertEquals(ApplicationNamesInfo.getInstance().getProductName(), common.getString("pluginType"));
        long sent = common.getLongValue("sendTime");
        assertTrue(sent >= before && sent <= System.currentTimeMillis());
        assertEquals("v", common.getJSONObject("body").getString("k"));

        CmdCollectionDTO collection = new CmdCollectionDTO();
        collection.setSession_id("s1");
        JSONObject collect = JSON.parseObject(JSON.toJSONString(
                CommandUtils.createCollectionRequest(8L, "/repo", collection)));
        assertEquals("collect", collect.getString("code"));
        assertEquals("request", collect.getString("type"));
        assertEquals("jdoe", collect.getString("w3"));
        assertEquals(8L, collect.getLongValue("itemId"));
        assertEquals("/repo", collect.getString("localPath"));
        assertEquals(ApplicationNamesInfo.getInstance().getProductName(), collect.getString("pluginType"));
        assertEquals("s1", collect.getJSONObject("body").getString("session_id"));
    }

    @Test
    void userNamesFromTheStoredLoginOrTheSystemUser() {
        // With no stored login the checker name is null, while getW3 and getDbW3 still agree.
        assertNull(CommandUtils.getCheckerW3());
        assertEquals(CommandUtils.getW3(), CommonUtils.getDbW3());
        String user = System.getProperty("user.name");
        if (user.length() > 1) {
            // The system user is formatted with the first letter lower-cased and the rest
            // upper-cased, e.g. 'abc' becomes 'aBC'. Names of one character are not checked.
            assertEquals(user.substring(0, 1).toLowerCase() + user.substring(1).toUpperCase(), CommandUtils.getW3());
        }

        storeLogin("jdoe");
        // The checker name is the stored name formatted the same way, while getDbW3 returns it
        // unchanged.
        assertEquals("jDOE", CommandUtils.getCheckerW3());
        assertEquals("jdoe", CommonUtils.getDbW3());
        cookies.deleteRecords(0);
        storeLogin("j");
        // A one-letter stored name gives an empty checker name rather than null.
        assertEquals("", CommandUtils.getCheckerW3());
    }

    @Test
    void getValueBlanksOnlyBlankText() {
        assertEquals("", CommandUtils.getValue(null));
        assertEquals("", CommandUtils.getValue(" \t"));
        // Only null or all-whitespace input becomes empty; other text keeps its spaces.
        assertEquals(" a ", CommandUtils.getValue(" a "));
    }
}
