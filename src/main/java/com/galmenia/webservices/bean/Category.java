/*
 * Holds one category as Gson reads it from JSON and carries it through a Parcel; the Parcel
 * constructor reads the three strings in the order writeToParcel writes them.
 */
package com.galmenia.webservices.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post category: {_id, name, avatar}. Parcelable so that a PostBean can carry it.
 */
public class Category implements Parcelable {

    private String _id;
    private String name;
    private String avatar;

    public Category() {
    }

    /**
     * Must read in writeToParcel's order, _id, name, avatar; reordering either side swaps the
     * values after unparceling.
     */
    protected Category(Parcel in) {
        _id = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    /**
     * Rebuilds categories for readParcelable and for typed lists.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(name);
        dest.writeString(avatar);
    }
}
