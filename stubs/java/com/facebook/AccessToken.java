/*
 * Stand-in for the Facebook SDK's AccessToken (com.facebook.AccessToken), part of a sign-in service
 * that can't be had here: the session of the account signed in with the stand-in login button. It
 * keeps that account's id, name and e-mail, which GraphRequest's "me" request answers with.
 */
package com.facebook;

public final class AccessToken {

    final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }
}
