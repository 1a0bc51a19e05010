/*
 * Loads a classpath properties file as UTF-8 and never returns null: a missing resource or a read
 * failure is logged and a Properties object is still returned.
 */
package com.huawei.idea.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 读取类路径下的properties配置文件
 */
public class PropertiesUtil {
    private static final Logger log = LoggerFactory.getLogger(PropertiesUtil.class);

    private PropertiesUtil() {
    }

    /**
     * 按UTF-8读取类路径资源
     *
     * @param resourcePath 资源路径, 如 config/commonYellowZone.properties
     * @return 配置; 资源不存在或读取失败时为空配置
     */
    public static Properties load(String resourcePath) {
        Properties properties = new Properties();
        // ClassLoader resource names are relative to the classpath root and take no leading slash.
        InputStream inputStream = PropertiesUtil.class.getClassLoader().getResourceAsStream(resourcePath);
        if (inputStream == null) {
            log.error("[PropertiesUtil] resource not found, path={}", resourcePath);
            return properties;
        }
        // Reading through a UTF-8 Reader keeps non-ASCII text intact, where
        // Properties.load(InputStream) would decode it as ISO-8859-1. Closing the reader also
        // closes the stream.
        try (Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            log.error("[PropertiesUtil] load failed, path={}, message={}", resourcePath, e.getMessage());
        }
        return properties;
    }
}
