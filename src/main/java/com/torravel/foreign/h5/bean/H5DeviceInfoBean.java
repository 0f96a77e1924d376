/*
 * Holds a set of body-composition readings as whole numbers and lets them cross Android component
 * boundaries through Parcelable. writeToParcel emits the fourteen int fields in one fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR calls that constructor
 * when a parcel is unpacked. The getters and setters give plain access to each field, and no value
 * is checked or converted on the way in or out.
 */
package com.torravel.foreign.h5.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class H5DeviceInfoBean implements Parcelable {

  /**
   * Every field is a plain int, so a fractional reading can only be carried once the sender has
   * scaled or rounded it; a field that is never set stays 0.
   */
  private int weight;
  private int bmi;
  private int bodyfat;
  private int subfat;
  private int visfat;
  private int water;
  private int bmr;
  private int bodyage;
  private int muscle;
  private int bone;
  private int sinew;
  //蛋白率
  private int protein;
  //去脂体重
  private int fat_free_weight;
  //体型
  private int body_shape;


  /**
   * Lets callers build an empty instance and fill it through the setters, alongside the Parcel
   * constructor.
   */
  public H5DeviceInfoBean() {
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.weight);
    dest.writeInt(this.bmi);
    dest.writeInt(this.bodyfat);
    dest.writeInt(this.subfat);
    dest.writeInt(this.visfat);
    dest.writeInt(this.water);
    dest.writeInt(this.bmr);
    dest.writeInt(this.bodyage);
    dest.writeInt(this.muscle);
    dest.writeInt(this.bone);
    dest.writeInt(this.sinew);
    dest.writeInt(this.protein);
    dest.writeInt(this.fat_free_weight);
    dest.writeInt(this.body_shape);
  }

  /**
   * Reads the ints in exactly the order writeToParcel wrote them. A Parcel carries no field names,
   * so position alone decides where each value lands.
   */
  protected H5DeviceInfoBean(Parcel in) {
    this.weight = in.readInt();
    this.bmi = in.readInt();
    this.bodyfat = in.readInt();
    this.subfat = in.readInt();
    this.visfat = in.readInt();
    this.water = in.readInt();
    this.bmr = in.readInt();
    this.bodyage = in.readInt();
    this.muscle = in.readInt();
    this.bone = in.readInt();
    this.sinew = in.readInt();
    this.protein = in.readInt();
    this.fat_free_weight = in.readInt();
    this.body_shape = in.readInt();
  }

  /**
   * Android looks up this public static CREATOR to rebuild instances from a Parcel; newArray only
   * allocates an array of nulls of the requested size.
   */
  public static final Parcelable.Creator<H5DeviceInfoBean> CREATOR = new Parcelable.Creator<H5DeviceInfoBean>() {
    @Override
    public H5DeviceInfoBean createFromParcel(Parcel source) {
      return new H5DeviceInfoBean(source);
    }

    @Override
    public H5DeviceInfoBean[] newArray(int size) {
      return new H5DeviceInfoBean[size];
    }
  };

  public int getBmi() {
    return bmi;
  }

  public int getBmr() {
    return bmr;
  }

  public int getBody_shape() {
    return body_shape;
  }

  public int getBodyage() {
    return bodyage;
  }

  public int getBodyfat() {
    return bodyfat;
  }

  public int getBone() {
    return bone;
  }

  public int getFat_free_weight() {
    return fat_free_weight;
  }

  public int getMuscle() {
    return muscle;
  }

  public int getProtein() {
    return protein;
  }

  public int getSinew() {
    return sinew;
  }

  public int getSubfat() {
    return subfat;
  }

  public int getVisfat() {
    return visfat;
  }

  public int getWater() {
    return water;
  }

  public int getWeight() {
    return weight;
  }


  public void setBmi(int bmi) {
    this.bmi = bmi;
  }

  public void setBmr(int bmr) {
    this.bmr = bmr;
  }

  public void setBody_shape(int body_shape) {
    this.body_shape = body_shape;
  }

  public void setBodyage(int bodyage) {
    this.bodyage = bodyage;
  }

  public void setBodyfat(int bodyfat) {
    this.bodyfat = bodyfat;
  }

  public void setBone(int bone) {
    this.bone = bone;
  }

  public void setFat_free_weight(int fat_free_weight) {
    this.fat_free_weight = fat_free_weight;
  }

  public void setMuscle(int muscle) {
    this.muscle = muscle;
  }

  public void setProtein(int protein) {
    this.protein = protein;
  }

  public void setSinew(int sinew) {
    this.sinew = sinew;
  }

  public void setSubfat(int subfat) {
    this.subfat = subfat;
  }

  public void setVisfat(int visfat) {
    this.visfat = visfat;
  }

  public void setWater(int water) {
    this.water = water;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }
}
