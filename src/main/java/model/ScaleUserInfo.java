package model;

/**
 * Stored scale user (ScaleUserInfoDao); the fields are those of ScaleUserRecord.
 */
public class ScaleUserInfo extends ScaleUserRecord {
}
