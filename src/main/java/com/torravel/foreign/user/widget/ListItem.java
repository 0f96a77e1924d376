/*
 * Holds one row's label and optional color string; the color is passed to Color.parseColor, so it
 * must be a valid color or empty.
 */
package com.torravel.foreign.user.widget;

public class ListItem {
    private String text;
    private String color;
    public ListItem(String text,String color){
        this.text = text;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
