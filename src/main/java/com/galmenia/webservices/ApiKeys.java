/*
 * Collects the JSON field names and fixed values used when building request bodies, along with the
 * HTTP status codes that replies are compared against.
 */
package com.galmenia.webservices;

public interface ApiKeys {
    String USERNAME = "username";
    String KEY_EMAIL = "email";
    String KEY_PLATFORM = "platform";
    String KEY_FULL_NAME = "fullName";
    String KEY_PASSWORD = "password";
    String KEY_OLD_PASSWORD = "oldPassword";
    String KEY_COUNTRY = "country";
    String LOCALE = "locale";

    String NOTIFICATION_ENABLED = "notification_enabled";
    String KEY_RESET_TOKEN = "resetToken";

    String PLATFORM_ANDROID = "android";

    String KEY_PUSH_TOKEN = "pushToken";
    String AVATAR = "avatar";
    String MESSAGE = "message";
    String TEXT = "text";
    String USER_ID = "userId";
    String COMMENT_ID = "commentId";
    String POST_ID = "postId";
    String COMMENT = "comment";
    String ISSUE = "issue";
    String SOCIAL_ID = "socialId";

    /**
     * Comparing a reply's status code with these values separates success, 200, from an expired or
     * invalid session, 401.
     */
    int STATUS_SUCCESS = 200;

    int STATUS_INVALID_TOKEN = 401;


}
