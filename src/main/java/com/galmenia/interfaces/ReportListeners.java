/*
 * Single-method callback passing the position of the item to report.
 */
package com.galmenia.interfaces;

public interface ReportListeners {
    void onReport(int pos);
}
