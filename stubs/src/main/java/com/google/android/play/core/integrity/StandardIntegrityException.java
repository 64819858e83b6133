package com.google.android.play.core.integrity;

/**
 * Stand-in for the Play Integrity API error of the standard request flow: carries the error code
 * (-1 is API_NOT_AVAILABLE, the only one the stand-in manager reports).
 */
public class StandardIntegrityException extends Exception {
    private final int statusCode;

    public StandardIntegrityException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
