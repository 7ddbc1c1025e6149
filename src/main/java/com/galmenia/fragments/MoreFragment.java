package com.galmenia.fragments;

import android.support.v4.app.Fragment;

// Scaffold so that the app compiles; replaced by the more and settings issue.
public class MoreFragment extends Fragment {
    public void setData() {
    }
}
