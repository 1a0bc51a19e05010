/*
 * Checks that CommonActionButton asks a config center over HTTP for its URL only when the event
 * carries a project that passes its checks. A local HttpClientTestServer on port 18765 answers
 * every request with code 0 and a URL and records each request. A null project and the two
 * TestProject variants built with boolean flags must send nothing, while the single-argument
 * TestProject sends one request.
 */
package com.huawei.gts.common.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.gts.common.HttpClientTestServer;
import com.huawei.gts.common.HttpClientTestServer.Reply;
import com.huawei.gts.common.TestProject;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.intellij.openapi.actionSystem.AnActionEvent;

import java.awt.HeadlessException;

import org.junit.jupiter.api.Test;

class CommonActionButtonTest {
    @Test
    void asksTheConfigCenterForItsTypeOnlyForALiveProject() throws Exception {
        // Removes stored login rows, the same call CookieTableServiceImplTest makes after each
        // test, so a login left by another test cannot change the button's behaviour.
        CookieTableServiceImpl.getInstance().deleteRecords(0);
        CommonActionButton button = new CommonActionButton("Help", "help", null);
        try (HttpClientTestServer center = new HttpClientTestServer(18765,
                r -> Reply.ok("{\"code\":0,\"url\":\"http://localhost/help\"}"))) {
            button.actionPerformed(new AnActionEvent(null));
            button.actionPerformed(new AnActionEvent(new TestProject("p", false, false)));
            button.actionPerformed(new AnActionEvent(new TestProject("p", true, true)));
            // None of the three events above reached the server.
            assertEquals(0, center.requests.size());

            // The headless test JVM has no desktop browser to open the URL with.
            assertThrows(HeadlessException.class, () -> button.actionPerformed(new AnActionEvent(new TestProject("p"))));
            // The request was made before the browser step threw, so it is recorded, and its type
            // parameter is the button's second constructor argument.
            assertEquals("/yellow/gcodelink/getUrlByType?type=help", center.requests.get(0).uri());
        }
    }
}
