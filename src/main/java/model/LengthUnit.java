package model;

/**
 * 长度单位
 */
public enum LengthUnit {
    /**
     * Declaration order fixes ordinal() and values(), so append rather than insert.
     */
    UNIT_CM, // 公制单位（厘米）
    UNIT_IN, // 英制单位（英寸)
    UNIT_FT_IN, // 英制单位（英尺+英寸)

}
