/*
 * Pairs a token with a new token as two plain Strings, and nothing here links them, so callers
 * decide which value replaces which.
 */
package com.huawei.gts.common.dto;

public class CookieResultItemDTO {
    private String token;
    private String newToken;

    public String getToken() {
        return token;
    }

    public String getNewToken() {
        return newToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNewToken(String newToken) {
        this.newToken = newToken;
    }
}
