/*
 * Reply to a survey answer post, holding one string under sendAnswer.
 */
package com.obmebex.app.api.payloads;

public class SendAnswerPayload {
    private String sendAnswer;

    public String getSendAnswer() {
        return sendAnswer;
    }
}
