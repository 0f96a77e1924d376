package com.torravel.foreign.wrist.bean;

public class HeartDesModelAlt {
    private int titleDotColor;
    private String titleName;
    private String titleValue;
    private String des;

    /**
     * Arguments are stored as given with no checks; the no-argument constructor leaves the colour
     * 0 and the strings null.
     */
    public HeartDesModelAlt(int titleDotColor, String titleName, String titleValue, String des) {
        this.titleDotColor = titleDotColor;
        this.titleName = titleName;
        this.titleValue = titleValue;
        this.des = des;
    }

    public HeartDesModelAlt() {

    }

    public String getDes() {
        return des;
    }

    public int getTitleDotColor() {
        return titleDotColor;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setTitleDotColor(int titleDotColor) {
        this.titleDotColor = titleDotColor;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    @Override
    public String toString() {
        // The text starts with the HeartDesModel label, so logged output of the two classes looks
        // alike for equal fields.
        return "HeartDesModel{" +
                "titleDotColor=" + titleDotColor +
                ", titleName='" + titleName + '\'' +
                ", titleValue='" + titleValue + '\'' +
                ", des='" + des + '\'' +
                '}';
    }
}
