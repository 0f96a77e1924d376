package com.torravel.foreign.wrist.bean;

public class BraceletSettingBodyBean {

    /**
     * imageRes and nameRes are stored as raw ints; the no-argument constructor leaves them 0, both
     * flags false and rightStr null.
     */
    private int imageRes;
    private int nameRes;
    /**
     * groupStart and groupEnd are independent, so a row may set both, one or neither; nothing here
     * keeps them consistent across rows.
     */
    private boolean groupStart;
    private boolean groupEnd;
    private String rightStr;

    public BraceletSettingBodyBean() {
    }

    public BraceletSettingBodyBean(int imageRes, int nameRes, boolean groupStart, boolean groupEnd, String rightStr) {
        this.imageRes = imageRes;
        this.nameRes = nameRes;
        this.groupStart = groupStart;
        this.groupEnd = groupEnd;
        this.rightStr = rightStr;
    }


    public int getImageRes() {
        return imageRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public boolean isGroupEnd() {
        return groupEnd;
    }

    public String getRightStr() {
        return rightStr;
    }

    public boolean isGroupStart() {
        return groupStart;
    }

    public void setGroupEnd(boolean groupEnd) {
        this.groupEnd = groupEnd;
    }

    public void setGroupStart(boolean groupStart) {
        this.groupStart = groupStart;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    @Override
    public String toString() {
        return "BraceletSettingBodyBean{" +
                "imageRes=" + imageRes +
                ", nameRes=" + nameRes +
                ", groupStart=" + groupStart +
                ", groupEnd=" + groupEnd +
                ", rightStr='" + rightStr + '\'' +
                '}';
    }
}
