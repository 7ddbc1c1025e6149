/*
 * Single-method callback that reports only the clicked item's position.
 */
package com.galmenia.interfaces;

public interface RecyclerClicklisteners {

    void onRecyclerItemClick(int position);
}
