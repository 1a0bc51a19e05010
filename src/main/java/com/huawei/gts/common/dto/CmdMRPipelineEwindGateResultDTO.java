/*
 * Gate result with a code, an error message and a list of detail entries, alongside the
 * error-analysis object inherited from the base class.
 */
package com.huawei.gts.common.dto;

import java.util.List;

public class CmdMRPipelineEwindGateResultDTO extends CmdErrorMessageReturnDTO {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the accessors below.
     */
    String code;
    List<CmdMRPipelineEwindGateDetailResultDTO> data;
    String errorMsg;

    public String getCode() {
        return code;
    }

    public List<CmdMRPipelineEwindGateDetailResultDTO> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<CmdMRPipelineEwindGateDetailResultDTO> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
