/*
 * Holds the agent install path through a plain getter and setter; it stays null until set.
 */
package com.huawei.gts.common.dto;

public class GlobalConfig {

    private String agentInstallPath;

    public String getAgentInstallPath() {
        return agentInstallPath;
    }

    public void setAgentInstallPath(String agentInstallPath) {
        this.agentInstallPath = agentInstallPath;
    }

}
