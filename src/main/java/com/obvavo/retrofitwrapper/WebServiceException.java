/*
 * Unchecked exception carrying a numeric code with its message; the one-argument constructor
 * leaves the code at 0, and toString reports both as code=..., message=....
 */
package com.obvavo.retrofitwrapper;

public class WebServiceException extends RuntimeException {


    public static final int EXCEPTION_IN_CALL = 121;
    public static final int INTERNET_NOT_AVAILABLE = 122;

    public int code = 0;

    public WebServiceException(String message) {
        super(message);
    }

    public WebServiceException(String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public String toString() {
        return "WebServiceException code=" + code + ", message=" + getMessage();
    }
}
