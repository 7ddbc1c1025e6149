/*
 * Holds one comment with its author as a nested UserBean, read by Gson from JSON and passed
 * through a Parcel; PostBean's typed comment list rebuilds each one with CREATOR.
 */
package com.galmenia.webservices.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a post: {_id, text, createdAt, userId: User}.
 */
public class CommentsBean implements Parcelable {

    private String _id;
    private String text;
    private String createdAt;
    private UserBean userId;

    public CommentsBean() {
    }

    /**
     * Reads in the order writeToParcel writes: three strings, then the author.
     */
    protected CommentsBean(Parcel in) {
        _id = in.readString();
        text = in.readString();
        createdAt = in.readString();
        // The author is written with writeParcelable, so it is read back through UserBean's class
        // loader; a null author comes back null.
        userId = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Creator<CommentsBean> CREATOR = new Creator<CommentsBean>() {
        @Override
        public CommentsBean createFromParcel(Parcel in) {
            return new CommentsBean(in);
        }

        @Override
        public CommentsBean[] newArray(int size) {
            return new CommentsBean[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public String getText() {
        return text;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserBean getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(text);
        dest.writeString(createdAt);
        dest.writeParcelable(userId, flags);
    }
}
