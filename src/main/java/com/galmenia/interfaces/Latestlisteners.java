/*
 * Callbacks for latest-item actions, each given the item position; open also passes a video flag.
 */
package com.galmenia.interfaces;

public interface Latestlisteners {
    void onLatestItemClick(int latestPos, boolean isVideo);
    void onLatestPlayClick(int latestPos, int type);
    void onLatestClapClick(int latestPos);
    void onLatestReportClick(int latestPos);
    void onLatestShareClick(int latestPos);
}
