package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.UserBean;

/**
 * Login, sign-up and social login: the user and the session token (without "Bearer ").
 */
public class LoginResponse extends CommonResponse {

    private UserBean data;
    private String token;

    public UserBean getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}
