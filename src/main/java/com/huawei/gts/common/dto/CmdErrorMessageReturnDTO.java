/*
 * Base class of the Cmd result types here, giving each a nested error-analysis object that stays
 * null until setErrorAnalysisTask is called.
 */
package com.huawei.gts.common.dto;

public class CmdErrorMessageReturnDTO {
    private CmdErrorMessageReturnDataDTO errorAnalysisTask;

    public CmdErrorMessageReturnDataDTO getErrorAnalysisTask() {
        return errorAnalysisTask;
    }

    public void setErrorAnalysisTask(CmdErrorMessageReturnDataDTO errorAnalysisTask) {
        this.errorAnalysisTask = errorAnalysisTask;
    }
}
