/*
 * Enumerates the outcomes a check can end in, each pairing a short machine code with a Chinese
 * display label.
 */
package com.huawei.gts.common;

/**
 * 检查结果
 *
 */
public enum CheckResultType {

  /**
   * 检查通过
   */
  SUCCESS("success", "通过"),

  CHECK_NO_CONTENT("no_content", "检查内容为空"),

  CHECKING("checking", "..."),

  FAILURE("failure", "不通过"),

  NOT_EVER_CHECK("notEverCheck", "未检查"),

  NOTCHECK("notCheck", "不检查"),

  RETRY("retry", "检查超时"),

  FAILED("failed", "检查失败");

  CheckResultType(String code, String result) {
    this.code = code;
    this.result = result;
  }

  /**
   * Holds the stable code string, while result holds the label shown to users.
   */
  private String code;
  private String result;

  public String getCode() {
    return code;
  }

  public String getResult() {
    return result;
  }

}
