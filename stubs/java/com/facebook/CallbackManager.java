/*
 * Stand-in for the Facebook SDK's CallbackManager (com.facebook.CallbackManager), part of a sign-in
 * service that can't be had here. The SDK routes the sign-in activity's result through it; the
 * stand-in's sign-in happens in the login button's own dialog, which answers the callback itself,
 * so there is nothing to route.
 */
package com.facebook;

public class CallbackManager {

    private CallbackManager() {
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
