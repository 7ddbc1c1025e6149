package com.galmenia.interfaces;

/**
 * Signatures match the latest methods in HomeItemClick, so one class can implement both.
 */
public interface Latestlisteners {
    void onLatestItemClick(int trendingPos, boolean isTrending);
    void onLatestPlayClick(int latestBooksPos, int type);
    void onLatestClapClick(int latestBooksPos);
    void onLatestReportClick(int trendingPos);
    void onLatestShareClick(int trendingPos);
}
