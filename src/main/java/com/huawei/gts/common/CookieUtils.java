/*
 * Reads the signed-in user's stored cookie record through the shared CookieTableService singleton,
 * and turns an input stream into a single line of text. Only the first row returned by findAll is
 * ever used.
 */
package com.huawei.gts.common;

import com.huawei.gts.common.dboperate.service.CookieTableService;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.huawei.gts.common.dto.CookieItemDto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CookieUtils {
    private static final Logger log = LoggerFactory.getLogger(CookieUtils.class);

    /**
     * Set once when the class loads and used by both cookie lookups.
     */
    private static CookieTableService cookieTableService;

    static {
        cookieTableService = CookieTableServiceImpl.getInstance();
    }

    /**
     * 获取用户w3 Cookie
     *
     * @return
     */
    public static String getW3Cookie() {
        // Returns the cookie of the first row, or null when the table is empty.
        List<CookieItemDto> cookiesList = cookieTableService.findAll();
        if (cookiesList.size() > 0) {
            log.info("[getW3Cookie] get user size={}", cookiesList.size());
            return cookiesList.get(0).getCookie();
        }
        else {
            log.error("[getW3Cookie] get user cookie is not exist, size={}", cookiesList.size());
            return null;
        }
    }

    /**
     * 获取用户w3 Dto
     *
     * @return
     */
    public static CookieItemDto getW3CookieDto() {
        List<CookieItemDto> cookieItemDtoList = cookieTableService.findAll();
        // null when the table has no rows; otherwise the first row in the order findAll returns
        // them.
        return cookieItemDtoList.size() > 0 ? cookieItemDtoList.get(0) : null;
    }

    /**
     * 获取输入流返回String
     *
     * @param inputStream
     * @return
     */
    public static String readFileByLines(InputStream inputStream) {
        // Joins the UTF-8 lines with a leading space on each, so line breaks become spaces and the
        // result starts with a space: lines "a" and "b" give " a b". On an IOException the text
        // read so far is returned, and closing the reader also closes the caller's stream.
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String tempString = null;
            while (null != (tempString = reader.readLine())) {
                stringBuffer.append(" " + tempString);
            }
            reader.close();
        }
        catch (IOException exception) {
            log.error("readFileByLines exception message={}, e={}", exception.getMessage(), exception);
        }
        finally {
            if (null != reader) {
                try {
                    reader.close();
                }
                catch (IOException exception) {
                    log.error("reader close message={}", exception.getMessage());
                }
            }
        }
        return stringBuffer.toString();
    }
}
