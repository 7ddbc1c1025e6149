/*
 * Shared constant values: language codes, string key names and small int codes. Interface fields
 * are implicitly public static final, so any class can read them by name or inherit them by
 * implementing this interface.
 */
package com.galmenia.interfaces;

public interface Constants {

    String LANGUAGE_ARABIC="ar";
    String LANGUAGE_ENGLISH="en";

    String KEY_IS_LOGGED_IN="isLoggedIn";
    String KEY_AUTH_TOKEN="authToken";
    String KEY_CATEGORIES="categories";

    String CATEGORY_NAME="categoryName";
    String CATEGORY_ID="categoryId";
    String TAG_NAME="tagName";
    String LEVEL="level";
    String POST_ID="postId";
    String USER_ID="userId";

    String IS_FOLLOWING="isFollowing";

    String USER_NAME="userName";
    String PROFILE_IMAGE="profileImage";
    String POST_DATA="postData";
    String TOTAL_CLAPS="totalCaps";
    String COMMENT_DATA="commentData";
    String FROM_TYPE="fromType";
    /**
     * FROM_LOGIN, FROM_SKIP and FROM_SIGNUP are three distinct ints, so a single int value can say
     * which of them applies.
     */
    int FROM_LOGIN=1001;
    int FROM_SKIP=1002;
    int FROM_SIGNUP=1003;
    String IS_MYPROFILE="isMyProfile";
    String TOTAL_CLAPS_LEFT="totalClapsLeft";
    String IS_TAG="isTag";
    String IS_SIGN_UP="isSignUp";
    /**
     * The camera and gallery codes differ, letting one int choose between the two media types.
     */
    int MEDIA_TYPE_CAMERA=1;
    int MEDIA_TYPE_GALLERY=2;
    String VIDEO_PATH="videoPath";
    String IMAGE_CODE="imageCode";
    String IS_VIDEO="isVideo";
    String LANGUAGE_CODE="languageCode";
    String DURATION="duration";
    int CAPTURE_VIDEO_CODE=3;
    String RECORDING_DURATION="recordingDuration";
    String USER_DATA="userData";
    String IS_Add_INFO="isAddInfo";

    String POST_VIDEO="video";
    String POST_AUDIO="audio";

    String FILE_PATH="filePath";

    String IS_FROM_SHARE="isFromShare";

    String COUNTDOWN_DURATION="countdownDuartion";
    String IS_NOTIFICATION_ENABLED="isNotificationEnabled";
}
