/*
 * One authorization detail entry with two URL strings and a flag, used as the element type of
 * CmdAuthorizationResultDTO's data list.
 */
package com.huawei.gts.common.dto;

public class CmdAuthorizationResultDetailDTO {
    private String authorizationUrl;
    /**
     * Boolean wrapper, so it is null when never set, which is distinct from false, and unboxing it
     * to boolean while null throws NullPointerException.
     */
    private Boolean isAuthorization;
    private String url;

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public Boolean getIsAuthorization() {
        return isAuthorization;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthorizationUrl(String authorizationUrl) {
        this.authorizationUrl = authorizationUrl;
    }

    public void setIsAuthorization(Boolean isAuthorization) {
        this.isAuthorization = isAuthorization;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
