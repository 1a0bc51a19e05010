/*
 * Runs the library end to end from a main method. It creates the login table and adds one login if
 * the table is empty. It then prints the stored user, the region, the database path and a sample
 * command envelope as JSON. Finally it prints the git info of the directory named in args[0], or
 * of the working directory when no argument is given.
 */
package com.huawei.gts.common.example;

import com.alibaba.fastjson.JSON;
import com.huawei.gts.common.CommandUtils;
import com.huawei.gts.common.CommonUtils;
import com.huawei.gts.common.ConfigCommonUtils;
import com.huawei.gts.common.dboperate.service.CookieTableService;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.huawei.gts.common.dto.CookieItemDto;
import com.huawei.gts.common.gcodeexecption.GCodeException;
import com.huawei.gts.common.git.GitUtils;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.util.Collections;

/**
 * The library's start: plays a plugin's part through the host stand-in. It stores a login, then
 * prints what the plugins read back and the git info of the project directory given as argument.
 */
public class PluginExample {
    public static void main(String[] args) throws GCodeException {
        // Made absolute so the base path handed to the Project below is a full path even when the
        // program runs with '.'.
        String basePath = new File(args.length > 0 ? args[0] : ".").getAbsolutePath();
        CookieTableService cookieTableService = CookieTableServiceImpl.getInstance();
        cookieTableService.createTable();
        // Inserting only into an empty table means reruns keep the first login instead of piling
        // up more rows.
        if (cookieTableService.findAll().isEmpty()) {
            CookieItemDto login = new CookieItemDto();
            // Timestamps are stored as yyyy-MM-dd HH:mm:ss text, the same form the other tables
            // use.
            login.setCreateTime("2026-12-17 10:00:00");
            login.setUpdateTime("2026-12-17 10:00:00");
            login.setUserName(System.getProperty("user.name"));
            login.setCookie("example-cookie");
            login.setIsSave("1");
            login.setIsTimerStart("0");
            login.setRegion("Yellow Zone");
            cookieTableService.insert(Collections.singletonList(login));
        }
        // These read back the row just stored, or whatever login was already in the table.
        System.out.println("stored user: " + CommonUtils.getDbW3());
        System.out.println("region:      " + CommonUtils.getRegion());
        System.out.println("database:    " + ConfigCommonUtils.getGcodeDB());
        // Arguments are base path, command code, item id 1 and a one-entry map as the body, so the
        // printed JSON shows every envelope field filled.
        System.out.println("envelope:    " + JSON.toJSONString(
                CommandUtils.createCommonRequest(basePath, "example", 1L, Collections.singletonMap("hello", "world"))));
        // A minimal Project that reports itself initialized and not disposed, with basePath as its
        // base path.
        Project project = new Project() {
            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public boolean isDisposed() {
                return false;
            }

            @Override
            public String getBasePath() {
                return basePath;
            }
        };
        System.out.println("git info:    " + JSON.toJSONString(GitUtils.getGitInfoByRepo(project)));
    }
}
