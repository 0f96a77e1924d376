package model;

/**
 * 重量单位
 */
public enum WeightUnit {
    /**
     * Reordering changes ordinal() values and the order of values().
     */
    UNIT_KG,    // 公制单位（KG）
    UNIT_LB,    // 英制单位（LB）
    UNIT_JIN,   // 公制单位（斤）
    UNIT_ST_LB, // 英制单位（ST-LB）
    UNIT_ST,    // 英制单位（ST）
}
