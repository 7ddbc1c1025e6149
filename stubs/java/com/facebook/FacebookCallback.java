/*
 * Stand-in for the Facebook SDK's FacebookCallback (com.facebook.FacebookCallback), part of a
 * sign-in service that can't be had here: how a sign-in ends.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
