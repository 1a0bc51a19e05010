/*
 * Checks that toString writes the code and message as JSON-like text. A message that is itself
 * JSON is embedded unquoted, any other message is quoted, and a null message becomes an empty
 * quoted string.
 */
package com.huawei.gts.common.gcodeexecption;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GCodeExceptionTest {
    @Test
    void toStringEmbedsAJsonMessageAndQuotesAnyOther() {
        GCodeException http401 = GCodeException.http401("{\"code\":401}");
        assertEquals("http 401", http401.getCode());
        assertEquals("{ \"code\":\"http 401\",\"message\":{\"code\":401}} ", http401.toString());
        assertEquals("{ \"code\":\"git branch -vv Exception\",\"message\":\"no upstream\"} ",
                GCodeException.getRemoteNameError("no upstream").toString());
        assertEquals("{ \"code\":\"http 401\",\"message\":\"\"} ", GCodeException.http401(null).toString());
    }
}
