package com.galmenia.fragments;

import android.support.v4.app.Fragment;

// Scaffold so that the app compiles; replaced by the explore issue.
public class ExploreFragment extends Fragment {
    public void refreshData() {
    }
}
