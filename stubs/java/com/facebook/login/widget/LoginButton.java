/*
 * Stand-in for the Facebook SDK's login button (com.facebook.login.widget.LoginButton): a sign-in
 * service that can't be had here. A plain button; a click asks, in a small dialog, for the account
 * to sign in as (a local account: name and e-mail) and answers the registered callback with it, as
 * the SDK does after a Facebook sign-in: success with an access token, cancel, or an error for an
 * empty name or a bad e-mail. The account's id is derived from its e-mail, so the same e-mail signs
 * in as the same account.
 */
package com.facebook.login.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(view -> signIn());
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> signIn());
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void signIn() {
        EditText name = new EditText(getContext());
        name.setHint("Name");
        name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        EditText email = new EditText(getContext());
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        LinearLayout fields = new LinearLayout(getContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(name);
        fields.addView(email);

        new AlertDialog.Builder(getContext())
                .setTitle("Log in with Facebook")
                .setView(fields)
                .setPositiveButton("Continue", (dialog, which) ->
                        answer(name.getText().toString().trim(), email.getText().toString().trim()))
                .setNegativeButton("Cancel", (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    private void answer(String name, String email) {
        if (callback == null) {
            return;
        }
        if (name.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            callback.onError(new FacebookException("Enter a name and a valid e-mail"));
            return;
        }
        UUID account = UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8));
        String userId = String.valueOf(account.getMostSignificantBits() & Long.MAX_VALUE);
        callback.onSuccess(new LoginResult(new AccessToken(userId, name, email)));
    }
}
