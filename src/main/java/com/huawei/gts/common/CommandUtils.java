/*
 * Builds outgoing plugin commands and derives a case-adjusted user name. Both builders fill a
 * PluginCmdDTO with the code, request type, user from CommonUtils.getDbW3, local path, item id,
 * IDE product name and current time, then set the body. W3 is fixed at class load from the system
 * user name; getCheckerW3 applies the same case rule to the first stored cookie user.
 */
package com.huawei.gts.common;

import com.huawei.gts.common.dboperate.service.CookieTableService;
import com.huawei.gts.common.dboperate.service.impl.CookieTableServiceImpl;
import com.huawei.gts.common.dto.CmdCollectionDTO;
import com.huawei.gts.common.dto.CookieItemDto;
import com.huawei.gts.common.dto.PluginCmdDTO;
import com.intellij.openapi.application.ApplicationNamesInfo;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 构造请求命令
 */
public class CommandUtils {

  private static final Logger log = LoggerFactory.getLogger(CommandUtils.class);

  public static final String W3;

  static {
    // Locale.ROOT keeps the case rule the same in every locale. Blank or one-character names give
    // "", otherwise, for example, "abcd" becomes "aBCD".
    String currentW3 = System.getProperty("user.name");
    if (StringUtils.isNotBlank(currentW3) && currentW3.length() > 1) {
      W3 = currentW3.substring(0, 1).toLowerCase(Locale.ROOT) + currentW3
          .substring(1).toUpperCase(Locale.ROOT);
    } else {
      W3 = "";
    }
  }

  public static <T> PluginCmdDTO createCommonRequest(String localPath, String cmdName,
      Long itemId, T body) {

    PluginCmdDTO<T> cmd = new PluginCmdDTO<>();
    cmd.setCode(cmdName);
    cmd.setType(CmdConstants.TYPE_REQUEST);
    // This user comes from CommonUtils.getDbW3, not from the W3 field above.
    cmd.setW3(CommonUtils.getDbW3());
    cmd.setLocalPath(localPath);
    cmd.setItemId(itemId);

    //IDEA类型
    String productName = ApplicationNamesInfo.getInstance().getProductName();
    cmd.setPluginType(productName);

    cmd.setSendTime(System.currentTimeMillis());
    cmd.setBody(body);
    return cmd;
  }


  /**
   * The code is always COLLECTION_REPORT; note that itemId comes before localPath, the reverse of
   * createCommonRequest.
   */
  public static PluginCmdDTO createCollectionRequest(Long itemId, String localPath,
      CmdCollectionDTO dto) {
    PluginCmdDTO collectionCmdDto = new PluginCmdDTO();
    collectionCmdDto.setCode(CmdConstants.COLLECTION_REPORT);
    collectionCmdDto.setType(CmdConstants.TYPE_REQUEST);
    String pluginType = ApplicationNamesInfo.getInstance().getProductName();
    collectionCmdDto.setPluginType(pluginType);
    collectionCmdDto.setLocalPath(localPath);
    collectionCmdDto.setW3(CommonUtils.getDbW3());
    collectionCmdDto.setItemId(itemId);
    collectionCmdDto.setSendTime(System.currentTimeMillis());
    collectionCmdDto.setBody(dto);
    return collectionCmdDto;

  }

  public static String getW3() {
    return CommandUtils.W3;
  }

  public static String getValue(String data) {
    // Null, empty or whitespace-only input becomes ""; any other input is returned untrimmed.
    if (data == null || data.trim().length() == 0) {
      data = "";
    }
    return data;
  }

  public static String getCheckerW3() {
    CookieTableService cookieTableService = CookieTableServiceImpl
        .getInstance();
    List<CookieItemDto> cookieItemDtos = cookieTableService.findAll();
    // No cookie rows gives null, whereas a blank or one-character stored name gives "".
    if (cookieItemDtos.size() <= 0) {
      return null;
    }
    String currentW3 = cookieItemDtos.get(0).getUserName();
    if (StringUtils.isNotBlank(currentW3) && currentW3.length() > 1) {
      currentW3 = currentW3.substring(0, 1).toLowerCase(Locale.ROOT) +
          currentW3.substring(1).toUpperCase(Locale.ROOT);

    } else {
      currentW3 = "";
    }
    return currentW3;
  }


}
