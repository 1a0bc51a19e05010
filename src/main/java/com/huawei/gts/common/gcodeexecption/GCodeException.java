/*
 * Builds coded exceptions only through static factories, since every constructor is private. Each
 * factory fixes the code string and passes the caller's text as the message, so getCode returns
 * that fixed code and toString pairs it with the text.
 */
package com.huawei.gts.common.gcodeexecption;

public class GCodeException extends BaseException {
    private static final long serialVersionUID = 1L;

    private GCodeException(String codeBase, String message, Throwable cause) {
        super(codeBase, message, cause);
    }

    private GCodeException(String codeBase, String message) {
        super(codeBase, message);
    }

    private GCodeException(String codeBase, Throwable cause) {
        super(codeBase, cause);
    }

    private GCodeException(String codeBase) {
        super(codeBase);
    }

    public static GCodeException http401(String msg) {
        return new GCodeException("http 401", msg);
    }

    public static GCodeException getRemoteNameError(String msg) {
        return new GCodeException("git branch -vv Exception", msg);
    }
}
