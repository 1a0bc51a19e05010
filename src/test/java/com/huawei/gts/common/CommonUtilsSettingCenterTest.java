/*
 * Runs a local HTTP server on port 18765 and checks that getUrlFromSettingCenter returns the url
 * only when the reply's code is 0. It returns an empty string for any other code, and also once
 * the server is closed.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.gts.common.HttpClientTestServer.Reply;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;

import org.junit.jupiter.api.Test;

class CommonUtilsSettingCenterTest {
    @Test
    void urlComesFromTheConfigCenterOrIsEmpty() throws Exception {
        // Clearing logins leaves the region empty, which reads as yellow, so requests go under
        // /yellow/.
        CookieTableServiceImpl.getInstance().deleteRecords(0);
        try (HttpClientTestServer center = new HttpClientTestServer(18765, r -> Reply.ok(
                r.uri().endsWith("type=help+doc") ? "{\"code\":0,\"url\":\"http://localhost/help\"}"
                        : "{\"code\":1,\"url\":\"http://localhost/other\"}"))) {
            assertEquals("http://localhost/help", CommonUtils.getUrlFromSettingCenter("help doc"));
            // The space in the type is sent as '+'.
            assertEquals("/yellow/gcodelink/getUrlByType?type=help+doc", center.requests.get(0).uri());
            assertEquals("", CommonUtils.getUrlFromSettingCenter("other"));
        }
        assertEquals("", CommonUtils.getUrlFromSettingCenter("help doc"));
    }
}
