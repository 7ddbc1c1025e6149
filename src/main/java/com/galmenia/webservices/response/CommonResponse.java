package com.galmenia.webservices.response;

/**
 * The server's envelope {status, userMessage, data}; success is status 200. The other responses add
 * their data.
 */
public class CommonResponse {

    private int status;
    private String userMessage;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
