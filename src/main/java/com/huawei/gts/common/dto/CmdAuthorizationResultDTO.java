/*
 * Authorization result with a code, an error message and a list of detail entries, alongside the
 * error-analysis object inherited from the base class.
 */
package com.huawei.gts.common.dto;

import java.util.List;

public class CmdAuthorizationResultDTO extends CmdErrorMessageReturnDTO {
    /**
     * The nested CmdErrorMessageReturnDataDTO has its own code and errorMsg, and setting this pair
     * does not change that one.
     */
    private String errorMsg;
    private String code;
    //详细信息结果
    private List<CmdAuthorizationResultDetailDTO> data;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it show up in this object.
     */
    public List<CmdAuthorizationResultDetailDTO> getData() {
        return data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(
        List<CmdAuthorizationResultDetailDTO> data) {
        this.data = data;
    }
}
