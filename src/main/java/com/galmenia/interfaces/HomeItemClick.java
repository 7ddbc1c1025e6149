/*
 * One callback interface for trending and latest item actions (open, play, clap, report, share),
 * each given the acted-on position; open also passes a video flag and play an int type.
 */
package com.galmenia.interfaces;

public interface HomeItemClick {

    void onTrendingItemClick(int trendingPos, boolean isVideo);
    void onLatestItemClick(int latestPos, boolean isVideo);
    void onTrendingPlayClick(int trendingPos,int type);
    void onLatestPlayClick(int latestPos,int type);
    void onTrendingClapClick(int pos);
    void onLatestClapClick(int pos);
    void onTrendingReport(int trendingPos);
    void onLatestReportClick(int latestPos);
    void onTrendingShare(int trendingPos);
    void onLatestShareClick(int pos);
}
