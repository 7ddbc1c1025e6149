/*
 * Stand-in for the Facebook SDK's login button (com.facebook.login.widget.LoginButton): a sign-in
 * service that can't be had here. A plain button.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
