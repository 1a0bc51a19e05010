/*
 * Checks that UploadLogConstants reads agentInstallPath from global_config.json under the user's
 * .hicode folder. The check agent directory falls back to the CodeCheck folder when that file is
 * missing or the path is blank.
 */
package com.huawei.gts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class UploadLogConstantsTest {
    @Test
    void agentDirComesFromTheGlobalConfigElseTheDefault() throws Exception {
        Path config = Path.of(System.getProperty("user.home"), ".hicode", "CodeCheck", "PluginConfig",
                "global_config.json");
        String fallback = Path.of(System.getProperty("user.home"), ".hicode", "CodeCheck").toString();
        // Deleting the file first gives the missing-file case, where getGlobalConfig returns null.
        Files.deleteIfExists(config);
        try {
            assertNull(UploadLogConstants.getGlobalConfig());
            assertEquals(fallback, UploadLogConstants.getCheckAgentDirPath());

            Files.createDirectories(config.getParent());
            Files.writeString(config, "{\"agentInstallPath\":\"/opt/agent\"}");
            assertEquals("/opt/agent", UploadLogConstants.getGlobalConfig().getAgentInstallPath());
            assertEquals("/opt/agent", UploadLogConstants.getCheckAgentDirPath());

            // A whitespace-only path counts as blank, so the fallback directory is used.
            Files.writeString(config, "{\"agentInstallPath\":\"  \"}");
            assertEquals(fallback, UploadLogConstants.getCheckAgentDirPath());
        } finally {
            // Removing the file again means the written config does not affect later runs.
            Files.deleteIfExists(config);
        }
    }
}
