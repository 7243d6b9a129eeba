// Stands in for com.qq.e.comm.util.AdError of the Tencent GDT (YLH) ad SDK, which no registry here
// serves.
package com.qq.e.comm.util;

/**
 * Why an ad request or an ad failed.
 */
public class AdError {
    /**
     * Only a message is kept here, unlike the GDT AdError, which also carries an error code read
     * through getErrorCode.
     */
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
