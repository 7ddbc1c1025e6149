package com.galmenia.utils;

/**
 * A fragment that handles the back press itself; its activity forwards the press to it.
 */
public interface onBackPressed {

    void onBackPressed();
}
