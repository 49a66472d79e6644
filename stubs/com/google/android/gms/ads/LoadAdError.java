// Stand-in for Google's ads SDK (com.google.android.gms.ads.LoadAdError): why an ad load failed.
package com.google.android.gms.ads;

public final class LoadAdError {
    /** The SDK's code for "the server had no ad to serve". */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The answer of this stand-in's ad server, which has nothing to serve. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }
}
