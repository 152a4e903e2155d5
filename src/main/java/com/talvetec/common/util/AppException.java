/*
 * Checked exception carrying only a detail message, for reporting application-level errors to
 * callers.
 */
package com.talvetec.common.util;

/**
 * 应用程序异常类：用于捕获异常和提示错误信息
 */
public class AppException extends Exception {
    private static final long serialVersionUID = 1L;

    public AppException(String detailMessage) {
        super(detailMessage);
    }

}
