package com.dalraren.tfp.hub.handler;

/**
 * A failed hub call: the HTTP status code (0 when no response came) and the response body.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String responseBody;

    public ApiException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
        this.responseBody = null;
    }

    public ApiException(int code, String message, String responseBody) {
        super(message);
        this.code = code;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
