/*
 * Callbacks for trending-item actions, each keyed by position; play also takes an int type.
 */
package com.galmenia.interfaces;

public interface Trendinglisteners {

    void onItemClick(int trendingPos, boolean isVideo);
    void onPlayClick(int trendingPos, int type);
    void onClapClick(int trendingPos);
    void onReport(int trendingPos);
    void onShare(int trendingPos);
}
