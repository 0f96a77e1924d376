package com.torravel.foreign.wrist.widget.numprogress;

/** Told the progress and the maximum after the progress changes. */
public interface OnProgressBarListener {

    void onProgressChange(int current, int max);
}
