/*
 * Holds one report entry's measured value together with its level boundaries, level names and
 * display resources, and turns that value into display text and into a distance from the standard
 * range. The formatting methods check validity first, then give special cases for certain type
 * codes, and finally fall back on valueType. The difference reading and the high/low flags are all
 * based on standIndex, level and boundaries. A manual difference or a manual standard flag, once
 * set, replaces the computed one for the life of the object.
 */
package report

import android.content.Context
import com.torravel.foreign.measure.MeasureUnitUtils
import util.ValueFormatter
import kotlin.math.abs

/**
 * 报告项数据类
 */
data class ReportItemData(
    var type: Int = 0,  // 类型
    var level: Int = 0,  // 等级
    var standIndex: Int = 0,  // 标准等级索引
    var textInfo: String? = null,  // 说明文字
    var levelNames: Array<String>? = null,  // 文字描述等级
    var boundaries: FloatArray? = null,  // 边界值
    var name: String? = null,  // 标签名称
    var valid: Boolean = true,  // 是否有效
    var unit: String = "",  // 单位
    var value: Float = 0f,  // 当前值
    var valueType: Int = 0,  // 数值类型：0=float, 1=int
    var logoResId: Int = 0,  // 图标资源ID
    var barResId: Int = 0,  // 柱状图资源ID
    var pointerResId: Int = 0,  // 指针资源ID
    var pointerColor: Int = 0,  // 指针颜色
    var colors: IntArray? = null,  // 颜色数组
    var showMark: Boolean = false,  // 是否显示标记
    var isExtend: Boolean = false,  // 是否是扩展项
    var isExpanded: Boolean = false,  // 是否展开
    var score: Float = 0f,  // 评分值
    var isWeightScaleData: Boolean = false,  // 是否是WeightScaleData类型
    var pregnant_flag: Int = 0,  // 怀孕标记
    var startValue: Float = 0f,  // 起始值
    var endValue: Float = 0f,    // 结束值
    var isUseBarResId: Boolean = false  // 是否直接使用 barResId 作为柱状图资源
) {
    /** Set by IndicatorBuilder from the calculator and the record. */
    var description: String? = null
    var dataType: Int = 0
    var visible: Boolean = true
    var restricted: Boolean = false
    var displayType: Int = 0
    var precision: Int = 1

    /**
     * Holds the difValue setter's value; hasManualValue records that it was set, because zero is
     * also a valid override.
     */
    private var manualValue = 0f
    private var hasManualValue = false
    /**
     * Once set through isStand, this pair takes the place of the standIndex == level comparison.
     */
    private var hasStandOverride = false
    private var standOverride = false

    companion object {
        const val VALUE_TYPE_FLOAT = 0
        const val VALUE_TYPE_INT = 1
    }

    /**
     * Returns the name at index level, or an empty string when the item is invalid or has no
     * names.
     */
    fun getLevelName(): String {
        return if (!valid || levelNames == null || levelNames!!.isEmpty()) {
            ""
        } else levelNames!![level]
    }

    /**
     * 与标准边界的差值，手动设置后返回设置的值
     */
    var difValue: Float
        get() = if (hasManualValue) manualValue else calcDifference()
        set(value) {
            this.hasManualValue = true
            this.manualValue = value
        }

    /**
     * 获取显示值，无效时返回 "- -"
     */
    fun getDisplayValue(): String {
        // This uses a spaced dash, while getFormattedValue and getPlainValue return "--" for the
        // same invalid state.
        if (!valid) {
            return "- -"
        }
        return getFormattedValue()
    }

    /**
     * 获取带单位的格式化数值
     */
    fun getFormattedValue(): String {
        if (!valid) return "--"
        // Type 2 below 100 returns format2 output with no unit appended; this check runs before
        // the type 14 and valueType branches.
        if (type == 2 && value < 100) {
            return ValueFormatter.format2(value)
        }

        if (type == 14) {
            return ValueFormatter.formatSpecialValue(value) + unit
        }

        return if (valueType == VALUE_TYPE_INT) {
            "${value.toInt()}$unit"
        } else {
            "${ValueFormatter.formatValue(value)}$unit"
        }
    }

    /** 不带单位的数值 */
    fun getPlainValue(): String {
        if (!valid) return "--"
        if (type == 2 && value < 100) {
            return ValueFormatter.format2(value)
        }
        return if (valueType == VALUE_TYPE_INT) {
            value.toInt().toString()
        } else {
            ValueFormatter.formatValue(value).toString()
        }
    }

    /**
     * 按当前类型格式化给定数值（含单位），类型 2、10、9 经 MeasureUnitHelper 处理
     */
    fun getConvertedValue(value: Float, ctx: Context): String {
        if ((type == 2 || type == 10 || type == 9) && MeasureUnitUtils.isKg) {
            return ValueFormatter.format2(value) + unit
        }
        if (type == 14) {
            return ValueFormatter.format2(value) + unit
        }
        if (!MeasureUnitUtils.isKg && (type == 2 || type == 10 || type == 9)) {
            return if (MeasureUnitUtils.isStAndLb) {
                MeasureUnitUtils.formatValueWithType(value, unit, type, ctx)
            } else {
                MeasureUnitUtils.formatValueWithType(value, unit, type, ctx) + unit
            }
        }
        return if (valueType == VALUE_TYPE_INT) {
            "${value.toInt()}$unit"
        } else {
            "${ValueFormatter.formatValue(value)}$unit"
        }
    }

    /**
     * Example with boundaries [18.5, 24, 28] and standIndex 1: at level 2 with value 30, the
     * result is |24 - 30| = 6. At level 0 with value 17, the result is |18.5 - 17| = 1.5. If an
     * override makes isStand false while level equals standIndex, the lower-side branch runs.
     */
    private fun calcDifference(): Float {
        return if (isStand) 0f
        else if (isHigh) boundaries?.let { abs(it[standIndex] - value) } ?: 0f
        else {
            var index = standIndex - 1
            if (index < 0) index = 0
            boundaries?.let { abs(it[index] - value) } ?: 0f
        }
    }

    var isStand: Boolean
        get() = if (hasStandOverride) standOverride else standIndex == level
        set(stand) {
            hasStandOverride = true
            standOverride = stand
        }

    /**
     * Both isHigh and isLower are false whenever isStand is true, including when isStand is forced
     * by the override.
     */
    val isHigh: Boolean
        get() = !isStand && level > standIndex

    val isLower: Boolean
        get() = !isStand && level < standIndex

    /** The value as measured, unformatted. */
    val valueRaw: Float
        get() = value

    val isAdvanced: Boolean
        get() = type == 0 || type == 1

    val isHeight: Boolean
        get() = type == 18

}
