/*
 * Pairs an icon resource id with a text description, built empty and filled through setters or
 * built with the two-argument constructor; toString prints both values.
 */
package com.torravel.foreign.h5.bean;

public class H5PpwBean {
  private int iconRes;
  private String desc;

  public H5PpwBean() {

  }

  public H5PpwBean(int iconRes, String desc) {
    this.iconRes = iconRes;
    this.desc = desc;
  }

  public String getDesc() {
    return desc;
  }

  public int getIconRes() {
    return iconRes;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  @Override
  public String toString() {
    return "H5PpwBean{" +
            "iconRes=" + iconRes +
            ", desc='" + desc + '\'' +
            '}';
  }
}
