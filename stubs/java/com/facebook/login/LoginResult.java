/*
 * Stand-in for the Facebook SDK's LoginResult (com.facebook.login.LoginResult), part of a sign-in
 * service that can't be had here: a successful sign-in and its access token.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
