package com.huawei.idea.common.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件读取工具类
 */
public class FileUtil {
    private FileUtil() {
    }

    /**
     * 读取文件的全部文本(UTF-8)
     *
     * @param path 文件路径
     * @return 文件内容
     * @throws IOException 文件不存在或读取失败
     */
    public static String readToString(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
