package com.galmenia.fragments;

import android.support.v4.app.Fragment;

// Scaffold so that the app compiles; replaced by the profile issue.
public class FollowersFragment extends Fragment {
}
