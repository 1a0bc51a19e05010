/*
 * Handler result holding only a code and an error message next to the inherited error-analysis
 * object, with no data payload, unlike the authorization and gate results.
 */
package com.huawei.gts.common.dto;

public class CmdCommonHandlerResultDTO extends CmdErrorMessageReturnDTO {
    private String errorMsg;
    private String code;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCode() {
        return code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
