/*
 * Holds a user as Gson reads it from JSON, with field names such as claps_left_for_next used as
 * the JSON keys, and carries it through a Parcel inside posts and comments. Both Parcel methods
 * handle every field in one order, including isFollowing, which unlike PostBean's flags is not
 * transient and so also takes part in JSON.
 */
package com.galmenia.webservices.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user as the server sends it. followers/following hold user ids; isFollowing is a separate flag
 * the profile screen sets for the viewer.
 */
public class UserBean implements Parcelable {

    private String _id;
    private String fullName;
    private String username;
    private String email;
    private String avatar;
    private String statusText;
    private String country;
    private int level;
    /**
     * claps is a count here, while PostBean's claps is a list of strings.
     */
    private int claps;
    private int claps_left_for_next;
    private int recording_timing;
    private boolean notification_enabled;
    /**
     * Null lists survive the Parcel as null rather than empty.
     */
    private List<String> followers;
    private List<String> following;
    private boolean isFollowing;

    public UserBean() {
    }

    /**
     * Reads in writeToParcel's order: seven strings, four ints, a byte, two lists, a byte;
     * changing one side without the other shifts every later field.
     */
    protected UserBean(Parcel in) {
        _id = in.readString();
        fullName = in.readString();
        username = in.readString();
        email = in.readString();
        avatar = in.readString();
        statusText = in.readString();
        country = in.readString();
        level = in.readInt();
        claps = in.readInt();
        claps_left_for_next = in.readInt();
        recording_timing = in.readInt();
        // Booleans go as one byte; any non-zero byte reads as true.
        notification_enabled = in.readByte() != 0;
        followers = in.createStringArrayList();
        following = in.createStringArrayList();
        isFollowing = in.readByte() != 0;
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getCountry() {
        return country;
    }

    public int getLevel() {
        return level;
    }

    public int getClaps() {
        return claps;
    }

    public int getClaps_left_for_next() {
        return claps_left_for_next;
    }

    public int getRecording_timing() {
        return recording_timing;
    }

    public boolean isNotification_enabled() {
        return notification_enabled;
    }

    public List<String> getFollowers() {
        return followers;
    }

    public List<String> getFollowing() {
        return following;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    /**
     * Changes only the flag; the followers and following lists are left as they were, so they may
     * disagree with it afterwards.
     */
    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(fullName);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(avatar);
        dest.writeString(statusText);
        dest.writeString(country);
        dest.writeInt(level);
        dest.writeInt(claps);
        dest.writeInt(claps_left_for_next);
        dest.writeInt(recording_timing);
        dest.writeByte((byte) (notification_enabled ? 1 : 0));
        dest.writeStringList(followers);
        dest.writeStringList(following);
        // isFollowing is written last, matching the constructor's final read.
        dest.writeByte((byte) (isFollowing ? 1 : 0));
    }
}
