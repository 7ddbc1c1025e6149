/*
 * Holds one notification as Gson reads it, with sender and post as nested beans; unlike them it is
 * not Parcelable, so it cannot travel in a Parcel whole.
 */
package com.galmenia.webservices.bean;

/**
 * A notification: {_id, title, createdAt, senderId: User, postId: Post}.
 */
public class NotificationBean {

    private String _id;
    private String title;
    private String createdAt;
    private UserBean senderId;
    private PostBean postId;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserBean getSenderId() {
        return senderId;
    }

    public PostBean getPostId() {
        return postId;
    }
}
