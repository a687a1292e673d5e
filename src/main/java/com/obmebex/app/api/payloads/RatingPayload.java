package com.obmebex.app.api.payloads;

public class RatingPayload {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
