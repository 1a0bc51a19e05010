/*
 * Checked exception base that keeps a code string beside the message and renders both as a
 * JSON-like object in toString.
 */
package com.huawei.gts.common.gcodeexecption;

public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;

    private String codeBase;

    protected BaseException(String code) {
        super(code);
        this.codeBase = code;
    }

    protected BaseException(String code, Throwable cause) {
        super(code, cause);
        this.codeBase = code;
    }

    /**
     * Only this constructor and the next let the message differ from the code; the other two use
     * the code as the message.
     */
    protected BaseException(String code, String message) {
        super(message);
        this.codeBase = code;
    }

    protected BaseException(String code, String message, Throwable cause) {
        super(message, cause);
        this.codeBase = code;
    }

    @Override
    public String toString() {
        String msg = ((getMessage() == null) ? "" : getMessage());
        // A message starting with { is inserted unquoted as a nested object, and any other is
        // quoted; code X with message hi gives { "code":"X","message":"hi"} .
        boolean msgJsonType = msg.startsWith("{");  //判断是否json类型
        return "{ \"code\":\"" + this.codeBase + "\",\"message\":" + (msgJsonType ? "" : "\"") + msg
                + (msgJsonType ? "" : "\"") + "} ";
    }

    public String getCode() {
        return this.codeBase;
    }
}
