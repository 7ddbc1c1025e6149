package com.galmenia.jellyrefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the home, explore and notification lists.
 */
public class JellyRefreshLayout extends PullToRefreshLayout {

    public JellyRefreshLayout(Context context) {
        super(context);
    }

    public JellyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
