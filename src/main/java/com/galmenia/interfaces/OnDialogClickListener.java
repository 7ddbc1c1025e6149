/*
 * Single callback with no arguments, for a dialog's positive action.
 */
package com.galmenia.interfaces;

public interface OnDialogClickListener {

    void onPositiveClick();
}
