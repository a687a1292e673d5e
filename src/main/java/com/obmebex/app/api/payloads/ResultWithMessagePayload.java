/*
 * Common reply of a result code and a message, base of the check, rating and access replies.
 */
package com.obmebex.app.api.payloads;

public class ResultWithMessagePayload {
    private int result;
    private String message;

    public ResultWithMessagePayload(int result, String message) {
        this.result = result;
        this.message = message;
    }

    /**
     * True only for code 1; 0, a missing value or any other code reads as false.
     */
    public boolean isResult() {
        return result == 1;
    }

    public String getMessage() {
        return message;
    }
}
