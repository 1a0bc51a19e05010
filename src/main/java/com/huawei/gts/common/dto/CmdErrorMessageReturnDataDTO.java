/*
 * Holds a code, a data string and an error message, nested inside CmdErrorMessageReturnDTO. The
 * one-argument constructor fills only data and leaves code and errorMsg null, while the
 * no-argument constructor leaves all three null.
 */
package com.huawei.gts.common.dto;

public class CmdErrorMessageReturnDataDTO {
    private String code;
    private String data;
    private String errorMsg;

    public CmdErrorMessageReturnDataDTO(String data) {
        this.data = data;
    }

    public CmdErrorMessageReturnDataDTO() {
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
