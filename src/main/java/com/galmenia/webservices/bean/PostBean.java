/*
 * Holds a post as Gson reads it from JSON and moves it between screens through a Parcel. The
 * Parcel constructor and writeToParcel handle every field in the same order, including the two
 * transient flags, so a parceled post keeps its liked and selected state even though Gson skips
 * them.
 */
package com.galmenia.webservices.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A post as the server sends it. userId/user and categoryId/category are the same objects under two
 * names; lists read one or the other. liked and selected are the list's own state, kept out of JSON.
 */
public class PostBean implements Parcelable {

    private String _id;
    private String title;
    private String description;
    private String postType;
    private String filepath;
    private String thumbnail;
    private int duration;
    private String createdAt;
    private List<String> tags;
    private List<String> claps;
    private List<CommentsBean> comments;
    private UserBean userId;
    private UserBean user;
    private Category categoryId;
    private Category category;

    /**
     * transient makes Gson skip these when reading or writing JSON, so a freshly parsed post
     * starts with both false; the Parcel still carries them as bytes.
     */
    private transient boolean liked;
    private transient boolean selected;

    public PostBean() {
    }

    /**
     * Reads fields in exactly writeToParcel's order; one read out of place shifts every later
     * value, since a Parcel has no field names.
     */
    protected PostBean(Parcel in) {
        _id = in.readString();
        title = in.readString();
        description = in.readString();
        postType = in.readString();
        filepath = in.readString();
        thumbnail = in.readString();
        duration = in.readInt();
        createdAt = in.readString();
        // A null list written by writeStringList comes back null here, not empty, so callers must
        // still check for null.
        tags = in.createStringArrayList();
        claps = in.createStringArrayList();
        // Pairs with writeTypedList; each comment is rebuilt by CommentsBean.CREATOR.
        comments = in.createTypedArrayList(CommentsBean.CREATOR);
        // Both user fields and both category fields are parceled separately, so a post holding the
        // same object under both names unparcels into two separate copies.
        userId = in.readParcelable(UserBean.class.getClassLoader());
        user = in.readParcelable(UserBean.class.getClassLoader());
        categoryId = in.readParcelable(Category.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        // Booleans travel as one byte each, 1 for true, and any non-zero byte reads as true.
        liked = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public static final Creator<PostBean> CREATOR = new Creator<PostBean>() {
        @Override
        public PostBean createFromParcel(Parcel in) {
            return new PostBean(in);
        }

        @Override
        public PostBean[] newArray(int size) {
            return new PostBean[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPostType() {
        return postType;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getDuration() {
        return duration;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getClaps() {
        return claps;
    }

    public void setClaps(List<String> claps) {
        this.claps = claps;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public UserBean getUserId() {
        return userId;
    }

    public UserBean getUser() {
        return user;
    }

    public Category getCategoryId() {
        return categoryId;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Sets only category; categoryId keeps its value.
     */
    public void setCategory(Category category) {
        this.category = category;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract for the Parcel constructor; a new field must go in
        // at the same place on both sides.
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(postType);
        dest.writeString(filepath);
        dest.writeString(thumbnail);
        dest.writeInt(duration);
        dest.writeString(createdAt);
        dest.writeStringList(tags);
        dest.writeStringList(claps);
        dest.writeTypedList(comments);
        dest.writeParcelable(userId, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(categoryId, flags);
        dest.writeParcelable(category, flags);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
