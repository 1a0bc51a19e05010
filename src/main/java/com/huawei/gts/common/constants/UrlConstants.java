package com.huawei.gts.common.constants;

import com.huawei.gts.common.ConfigCommonUtils;

/**
 * description: UrlConstants
 */
public interface UrlConstants {

    /**
     * Configuration Center URL
     */
    String CONFIG_CENTER_URL = ConfigCommonUtils.getProperty("configurationCenter");

    /**
     * Login renewal address
     */
    String LOGIN_RENEWALS = ConfigCommonUtils.getProperty("login.renewals");

}
