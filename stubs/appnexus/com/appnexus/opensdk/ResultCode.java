// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk), which is not served: only what the app calls.
package com.appnexus.opensdk;

/** Why an ad request ended without an ad. */
public final class ResultCode {
    public static final int SUCCESS = 0;
    public static final int INVALID_REQUEST = 1;
    public static final int UNABLE_TO_FILL = 2;
    public static final int NETWORK_ERROR = 4;
    public static final int INTERNAL_ERROR = 5;

    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ResultCode getNewInstance(int code) {
        return new ResultCode(code, code == UNABLE_TO_FILL ? "No ad to fill" : "Ad request failed (" + code + ")");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
