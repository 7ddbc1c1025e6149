package com.galmenia.activity;

import android.support.v7.app.AppCompatActivity;

// Scaffold so that the app compiles; replaced by the screen's own issue.
public class LanguageActivty extends AppCompatActivity {
}
