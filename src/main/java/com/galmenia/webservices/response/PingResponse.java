package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.UserBean;

/**
 * A user's profile (own or another's).
 */
public class PingResponse extends CommonResponse {

    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
