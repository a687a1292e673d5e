package com.obmebex.app.api.payloads;

public class CheckCodePayload {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
