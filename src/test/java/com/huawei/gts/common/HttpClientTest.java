/*
 * Exercises the static HttpClient calls against one loopback HttpClientTestServer started for the
 * whole class. The server echoes the method and path as JSON, sets cookie sid=7, and answers /401
 * and /204 with those statuses. Each test asserts on the requests the server recorded; the
 * BeforeEach hook clears that list, so seen indices count from the first call of the current test.
 * Two tests change shared state (the setting properties and the HTTP proxy system properties) and
 * restore it in finally blocks.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gts.common.HttpClientTestServer.Reply;
import com.huawei.gts.common.HttpClientTestServer.Request;
import com.huawei.gts.common.gcodeexecption.GCodeException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HttpClientTest {
    private static final String BODY = "{\"n\":1}";

    private static HttpClientTestServer server;

    private static String base;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = new HttpClientTestServer(0, request -> switch (request.path()) {
            case "/401" -> new Reply(401, "{}", null);
            case "/204" -> new Reply(204, "", null);
            default -> new Reply(200, reply(request), "sid=7");
        });
        base = "http://127.0.0.1:" + server.port();
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    @BeforeEach
    void clear() {
        // Clearing before each test makes seen(0) the first request of that test.
        server.requests.clear();
    }

    private static String reply(Request request) {
        return "{\"got\":\"" + request.method() + " " + request.path() + "\"}";
    }

    private static Request seen(int index) {
        return server.requests.get(index);
    }

    @Test
    void postCallsSendTheJsonBodyAndReturnTheReply() throws Exception {
        // Calls 1, 3 and 5 below take these headers. The Cookie checks on requests 3 and 5 show
        // the caller's sid=9 is sent as given.
        Map<String, String> heads = Map.of("X-Head", "h", "Cookie", "sid=9");
        assertEquals("{\"got\":\"POST /a\"}", HttpClient.httpPost(base + "/a", BODY));
        assertEquals("{\"got\":\"POST /b\"}", HttpClient.httpPost(base + "/b", BODY, heads));
        assertEquals("{\"got\":\"POST /c\"}", HttpClient.sslPostRequest(base + "/c", BODY));
        assertEquals("{\"got\":\"POST /d\"}", HttpClient.sslPostRequest(base + "/d", BODY, heads));
        assertEquals("{\"got\":\"POST /e\"}", HttpClient.sslPostRequestNotCookies(base + "/e", BODY));
        assertEquals("{\"got\":\"POST /f\"}", HttpClient.sslPostRequestByCodeMate(base + "/f", BODY, heads));
        assertEquals(6, server.requests.size());
        for (int i = 0; i < 6; i++) {
            assertEquals("POST", seen(i).method());
            assertEquals(BODY, seen(i).body());
            assertTrue(seen(i).header("Content-Type").startsWith("application/json"));
            // i % 2 == 1 selects calls 1, 3 and 5, the ones passed heads; the other calls must
            // send no X-Head.
            assertEquals(i % 2 == 1 ? "h" : null, seen(i).header("X-Head"));
        }
        // A 204 reply with an empty body gives null from both httpPost forms; these requests land
        // at indices 6 and 7, so seen(3) and seen(5) are unaffected.
        assertNull(HttpClient.httpPost(base + "/204", BODY));
        assertNull(HttpClient.httpPost(base + "/204", BODY, heads));
        assertEquals("sid=9", seen(3).header("Cookie"));
        assertEquals("sid=9", seen(5).header("Cookie"));
    }

    @Test
    void a401ReplyThrowsHttp401() {
        // Each of the three calls turns a 401 status into a GCodeException with code http 401 and
        // a fixed JSON message carrying 401, sending exactly one request each.
        for (GCodeException e : List.of(
                assertThrows(GCodeException.class, () -> HttpClient.sslPostRequest(base + "/401", BODY)),
                assertThrows(GCodeException.class, () -> HttpClient.sslPostRequest(base + "/401", BODY, Map.of())),
                assertThrows(GCodeException.class, () -> HttpClient.sslPostRequestNotCookies(base + "/401", BODY)))) {
            assertEquals("http 401", e.getCode());
            assertEquals("{\"code\":401,\"errorMsg\":\"请重新登录\"}", e.getMessage());
        }
        assertEquals(3, server.requests.size());
    }

    @Test
    void getCallsReturnTheReply() throws Exception {
        Map<String, String> headers = Map.of("X-Head", "h");
        assertEquals("{\"got\":\"GET /a\"}", HttpClient.httpGet(base + "/a"));
        // httpGetMap and httpGetWithTokenHeaderRequest parse the JSON reply into a map instead of
        // returning the text.
        assertEquals(Map.of("got", "GET /b"), HttpClient.httpGetMap(base + "/b"));
        assertEquals("{\"got\":\"GET /c\"}", HttpClient.httpsGetStr(base + "/c"));
        assertEquals("{\"got\":\"GET /d\"}", HttpClient.sslGetRequest(base + "/d"));
        assertEquals("{\"got\":\"GET /e\"}", HttpClient.sslGetRequest(base + "/e", headers));
        assertEquals("{\"got\":\"GET /f\"}", HttpClient.sslGetRequestNotCookies(base + "/f"));
        assertEquals(Map.of("got", "GET /g"), HttpClient.httpGetWithTokenHeaderRequest(base + "/g", "tk"));
        assertEquals("{\"got\":\"GET /h\"}", HttpClient.sslGetWithTokenHeaderRequest(base + "/h", "tk"));
        assertEquals(8, server.requests.size());
        assertEquals("h", seen(4).header("X-Head"));
        // Both token calls send the token as a Bearer Authorization header.
        assertEquals("Bearer tk", seen(6).header("Authorization"));
        assertEquals("Bearer tk", seen(7).header("Authorization"));
    }

    @Test
    void cookieListsReturnTheSetCookieValues() {
        // Both the GET and POST forms return the Set-Cookie values of the reply as a list.
        assertEquals(List.of("sid=7"), HttpClient.sslGetCookieList(base + "/login"));
        assertEquals(List.of("sid=7"), HttpClient.sslPostCookieList(base + "/login", BODY));
        assertEquals("GET", seen(0).method());
        assertEquals(BODY, seen(1).body());
        // An unparseable address and a refused connection on port 1 both give an empty list rather
        // than an exception.
        assertEquals(List.of(), HttpClient.sslGetCookieList("no address"));
        assertEquals(List.of(), HttpClient.sslGetCookieList("http://127.0.0.1:1/login"));
    }

    @Test
    void uploadsSendTheFileAsMultipart(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("report.zip"), "file-content");
        HttpClient.httpUpload(base + "/a", file.toString());
        HttpClient.httpUploadReport(base + "/b", file.toString());
        // This form takes a JSON object instead of a path, with the file under the key file.
        // Backslashes are doubled so a Windows path stays valid JSON.
        String json = "{\"file\":\"" + file.toString().replace("\\", "\\\\") + "\",\"k\":\"v\",\"zh\":\"值\",\"blank\":\" \"}";
        assertEquals("{\"got\":\"POST /c\"}",
                HttpClient.httpUploadReport(base + "/c", json, new HashMap<>(Map.of("X-Head", "h")), 5000));
        // All three uploads send the file as the part named file, under its own file name.
        for (Request request : server.requests) {
            assertTrue(request.header("Content-Type").startsWith("multipart/form-data"));
            assertTrue(request.body().contains("name=\"file\"; filename=\"report.zip\""));
            assertTrue(request.body().contains("file-content"));
        }
        // httpUploadReport with a path adds fileType zip and PluginType idea fields. The \R.*\R
        // between a part name and its value allows header lines in between.
        assertTrue(seen(1).body().matches("(?s).*name=\"fileType\"\\R.*\\Rzip\\R.*name=\"PluginType\"\\R.*\\Ridea\\R.*"));
        // The other JSON keys become plain text fields, non-ASCII values included, while the key
        // with a blank value is left out entirely.
        assertTrue(seen(2).body().matches("(?s).*name=\"k\"\\R\\Rv\\R.*"));
        assertTrue(seen(2).body().matches("(?s).*name=\"zh\"\\R\\R值\\R.*"));
        assertTrue(!seen(2).body().contains("blank"));
        assertEquals("h", seen(2).header("X-Head"));
    }

    @Test
    void httpRequestPutsGetParamsInTheQueryAndSendsPostParamsAsJson() throws Exception {
        // LinkedHashMap keeps a before b, so the expected query order is fixed.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("a", " x y ");
        params.put("b", 2);
        Map<String, Object> heads = Map.of("X-Head", "h");
        assertEquals("{\"got\":\"GET /a\"}", HttpClient.httpRequest(base + "/a", params, heads, "GET"));
        assertEquals("{\"got\":\"POST /b\"}", HttpClient.httpPost(base + "/b", params, heads));
        assertEquals("{\"got\":\"POST /c\"}", HttpClient.httpRequest(base + "/c", BODY, params, null, "POST"));
        assertEquals("{\"got\":\"GET /d\"}", HttpClient.httpRequest(base + "/d", "", params, null, "GET", 5000));
        // For GET the params go into the query, trimmed and form-encoded: " x y " becomes x+y, so
        // the URI is /a?a=x+y&b=2 with an empty body.
        assertEquals("/a?a=x+y&b=2", seen(0).uri());
        assertEquals("", seen(0).body());
        assertEquals("h", seen(0).header("X-Head"));
        assertEquals("/b", seen(1).uri());
        // httpPost with a map sends the params as the JSON body, the value untrimmed, and adds no
        // query.
        assertEquals("{\"a\":\" x y \",\"b\":2}", seen(1).body());
        assertEquals("h", seen(1).header("X-Head"));
        // With an explicit body, the POST form keeps that body and still puts the params in the
        // query.
        assertEquals("/c?a=x+y&b=2", seen(2).uri());
        assertEquals(BODY, seen(2).body());
        assertEquals("/d?a=x+y&b=2", seen(3).uri());
    }

    @Test
    void transformUrlTakesTheSettingsOnlyWhenTheLocalFlagIsOn() throws Exception {
        // transformUrl fills the {httpHostName} and {httpPortNum} placeholders.
        String url = "http://{httpHostName}:{httpPortNum}/ws";
        GcodeSettingUtils.setSettingProperty("center_setting_webSocket_hostName", "127.0.0.1");
        GcodeSettingUtils.setSettingProperty("center_setting_webSocket_portNum", String.valueOf(server.port()));
        // With the local flag false, the stored host and port are ignored and the placeholders
        // resolve to localhost:18766, so a second server on that port receives the request.
        GcodeSettingUtils.setSettingProperty("center_setting_webSocket_local_setting_flag", "false");
        try (HttpClientTestServer committer = new HttpClientTestServer(18766, r -> Reply.ok("committer"))) {
            assertEquals("http://localhost:18766/ws", HttpClient.transformUrl(url));
            assertEquals("committer", HttpClient.httpGet(url));
            assertEquals("/ws", committer.requests.get(0).uri());
        }
        // With the flag true, the stored host and port (this class's server) fill the placeholders
        // instead.
        GcodeSettingUtils.setSettingProperty("center_setting_webSocket_local_setting_flag", "true");
        try {
            assertEquals(base + "/ws", HttpClient.transformUrl(url));
            assertEquals("{\"got\":\"GET /ws\"}", HttpClient.httpGet(url));
        } finally {
            // Resetting the flag keeps later tests on the non-local path.
            GcodeSettingUtils.setSettingProperty("center_setting_webSocket_local_setting_flag", "false");
        }
    }

    @Test
    void codehubAccessTokenMovesIntoTheAuthorizationHeader() throws Exception {
        // The server is the HTTP proxy, so codehub.test is never resolved or called.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Because the request goes through the proxy, the recorded uri is the absolute URL.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            assertEquals("{\"got\":\"GET /api\"}",
                    HttpClient.sslGetRequest("http://codehub.test:8080/api?x=1&access_token=secret&y=2"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // For the codehub host, the access_token parameter is removed from the query and sent as a
        // Bearer token.
        assertEquals("http://codehub.test:8080/api?x=1&y=2", seen(0).uri());
        assertEquals("Bearer secret", seen(0).header("Authorization"));

        HttpClient.sslGetRequest(base + "/api?access_token=secret");
        // On the loopback host the token stays in the query and no Authorization header is added.
        assertEquals("/api?access_token=secret", seen(1).uri());
        assertNull(seen(1).header("Authorization"));
        // removeParam drops the named parameter together with its separator, joining x=1 and y=2
        // with a single ampersand.
        assertEquals("http://h/p?x=1&y=2", HttpClient.removeParam("http://h/p?x=1&access_token=t&y=2", "access_token"));
    }
}
