package com.bravalin.sdk;

// SDK 异常
public class SdkException extends Exception {
    public int errorCode;

    /**
     * 创建异常
     *
     * @param errorCode     错误码
     * @param detailMessage 错误信息
     */
    public SdkException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode + ":" + getMessage();
    }
}
