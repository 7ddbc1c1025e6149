/*
 * Callback receiving both the clicked View and its position.
 */
package com.galmenia.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int pos);
}
