package model;

/**
 * 性别
 */
public enum Gender {
    /**
     * Reordering changes ordinal() values and the order of values().
     */
    MALE,   // 男
    FEMALE, // 女
}
