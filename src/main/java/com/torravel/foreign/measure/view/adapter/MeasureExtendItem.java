package com.torravel.foreign.measure.view.adapter;

/** A measure-list row that shows the title of the last measure. */
public class MeasureExtendItem {
    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
