/*
 * Callback pair reporting a delete or add click at a given position.
 */
package com.galmenia.interfaces;

public interface EnterTagListener {

    void onDeleteClick(int pos);
    void onAddClick(int pos);

}
