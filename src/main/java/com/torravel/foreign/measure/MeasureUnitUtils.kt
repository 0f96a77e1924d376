/*
 * Central weight-unit logic: the code reads the weight-unit code (1 kg, 2 lb, 3 st+lb, 4 st) and
 * the height-unit string from ConfigStore on every access, so every formatter reflects the latest
 * setting with no cached state. The is* flags compare that code, and each formatter picks its
 * branch from them in a fixed check order. Values come in as kilograms and leave as NumberUtils
 * conversions, optionally joined with localized unit labels from resources. Kilogram output goes
 * through formatWeightNumber, whose decimal rule depends on FeatureSwitch.isDecimalEnabled.
 */
package com.torravel.foreign.measure

import android.content.Context
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.config.ConfigStore
import com.dravanex.scale.model.BleScaleData
import features.FeatureSwitch
import logging.LogUtils
import numberutil.NumberUtils
import unitconfig.UnitConfig

object MeasureUnitUtils {

    // 当前体重单位：1 kg，2 lb，3 st+lb，4 st
    @JvmStatic
    var currentUnit: Int
        get() = ConfigStore.getInt("unit_weight", 2)
        set(value) {
            // The setter writes through to ConfigStore, so the next read of any is* flag sees the
            // new code at once; with nothing stored the getter falls back to 2 (lb).
            ConfigStore.put("unit_weight", value, 0L, 1)
        }

    val currentHeightUnitStr: String
        get() = ConfigStore.getString("unit_height", "cm", 0L)

    /**
     * A stored code outside 1..4 makes all four weight flags false, so callers land in their else
     * branches.
     */
    @JvmStatic
    val isKg: Boolean get() = currentUnit == 1

    @JvmStatic
    val isLb: Boolean get() = currentUnit == 2

    @JvmStatic
    val isSt: Boolean get() = currentUnit == 4

    @JvmStatic
    val isStAndLb: Boolean get() = currentUnit == 3

    @JvmStatic
    val isInch: Boolean get() = currentHeightUnitStr == "inch"

    // 只有st单位需要特殊处理
    @JvmStatic
    val writeUnitToScale: Int
        get() = if (isSt) 2 else currentUnit

    /**
     * Check order matters: codes 3 and any unknown code both reach the else branch, but kgToSt
     * receives isStAndLb as true only for 3.
     */
    @JvmStatic
    fun formatWeight(context: Context, value: Float): String =
        when {
            isLb -> NumberUtils.format(NumberUtils.kgToLb(value))
            isSt -> NumberUtils.getPrecisionShow(NumberUtils.kgToSt(value).toDouble(), 2)
            isKg -> formatWeightNumber(context, value)
            else -> {
                val stStr = context.resources.getString(R.string.system_weight_st)
                val lbStr = context.resources.getString(R.string.system_weight_lb)
                NumberUtils.kgToSt(value, isStAndLb, stStr, lbStr)
            }
        }

    /**
     * Rounding can carry into stones: 10.97 gives stPart 10 and round(0.97 * 14) = round(13.58) =
     * 14, which becomes 11st0lb.
     */
    @JvmStatic
    fun formatStLb(st: Float): String {
        LogUtils.log("he", "传过来的值:$st")
        var stPart = st.toInt()
        // 小数部分换算成磅，四舍五入取整
        var lb = Math.round((st - stPart) * 14)
        if (lb >= 14) {
            stPart += 1
            lb -= 14
        }
        return "${stPart}st${lb}lb"
    }

    // 获取体脂项的单位
    @JvmStatic
    fun getItemUnitLabel(type: Int, ctx: Context): String {
        // The map is rebuilt on every call and holds the label of the unit in force at that
        // moment. Type 18 takes the height unit string. Any type not listed, such as 17, yields an
        // empty string.
        val map = hashMapOf(
            0 to "",
            1 to getUnitLabelWithStLb(ctx),
            2 to getUnitLabelWithStLb(ctx),
            3 to "",
            4 to "%",
            19 to getUnitLabelWithStLb(ctx),
            24 to "",
            5 to "%",
            6 to "",
            7 to "%",
            21 to getUnitLabelWithStLb(ctx),
            8 to "%",
            20 to getUnitLabelWithStLb(ctx),
            9 to getUnitLabelWithStLb(ctx),
            23 to "",
            10 to getUnitLabelWithStLb(ctx),
            11 to "%",
            22 to getUnitLabelWithStLb(ctx),
            12 to "kcal",
            13 to "",
            14 to "",
            15 to "bpm",
            16 to "L/Min/M\u00B2",
            18 to currentHeightUnitStr,
            25 to getUnitLabelWithStLb(ctx),
            26 to "%",
            27 to getUnitLabelWithStLb(ctx),
            28 to getUnitLabelWithStLb(ctx),
            29 to "%",
            30 to "%",
            31 to getUnitLabelWithStLb(ctx),
            32 to getUnitLabelWithStLb(ctx),
            33 to "%",
            34 to "%"
        )
        return map[type] ?: ""
    }

    /**
     * Index 3 has no case of its own, so it and any unknown index get the kg label.
     */
    @JvmStatic
    fun getUnitNameByIndex(unitIndex: Int, ctx: Context): String {
        return when (unitIndex) {
            1 -> ctx.getString(R.string.system_weight_kg)
            2 -> ctx.getString(R.string.system_weight_lb)
            4 -> ctx.getString(R.string.system_weight_st)
            else -> ctx.getString(R.string.system_weight_kg)
        }
    }

    // 获取字符串形式： 用于动态显示 kg  or  lb  or  st
    @JvmStatic
    fun getUnitLabel(): String =
        when {
            isKg -> "kg"
            isLb -> "lb"
            else -> "st"
        }

    // 当前单位的存储标识
    @JvmStatic
    fun getUnitKey(): String =
        when {
            isKg -> "kg"
            isLb -> "lb"
            isStAndLb -> "st"
            else -> "st_only"
        }

    /**
     * Only the localized kg, lb or st labels are rewritten; for example, with lb in force, the kg
     * label comes back as the lb label. The st+lb label is not in the filter, so it passes through
     * unchanged.
     */
    @JvmStatic
    fun normalizeUnit(unit: String, ctx: Context): String {
        // 不在筛选范围内则直接返回
        if (unit != ctx.getString(R.string.system_weight_kg) &&
            unit != ctx.getString(R.string.system_weight_lb) &&
            unit != ctx.getString(R.string.system_weight_st)
        ) return unit

        // 否则按启用情况矫正
        return when {
            isKg -> ctx.getString(R.string.system_weight_kg)
            isLb -> ctx.getString(R.string.system_weight_lb)
            isSt -> ctx.getString(R.string.system_weight_st)
            isStAndLb -> ctx.getString(R.string.system_weight_stlb)
            else -> unit // 其他情况返回原值
        }
    }

    /**
     * The input is split as whole fourteens and remainder: 30 gives "2" for st and the formatted
     * 30 % 14 = 2 for lb.
     */
    @JvmStatic
    fun getStLbParts(kgValue: Float): ArrayList<Pair<String, String>> {
        return arrayListOf(
            Pair("st", (kgValue / 14).toInt().toString()),  // st 整数部分
            Pair("lb", NumberUtils.format(kgValue % 14))
        )
    }

    /**
     * The unit argument, not the stored unit, picks the branch, matched against the localized
     * labels. Only kg with types 1, 2, 9 or 10 uses the switchable decimal rule.
     */
    @JvmStatic
    fun formatValueForUnit(value: Float, unit: String, dataType: Int, ctx: Context): String {
        val formatted = when (unit) {
            ctx.getString(R.string.system_weight_kg) -> {
                when (dataType) {
                    1, 2, 9, 10 -> formatWeightNumber(ctx, value) + unit

                    else -> NumberUtils.format(value) + unit
                }
            }

            ctx.getString(R.string.system_weight_lb) ->
                NumberUtils.format(NumberUtils.kgToLb(value)) + unit

            // No unit is appended here; kgToSt receives the st and lb labels itself.
            ctx.getString(R.string.system_weight_stlb) -> {
                val stStr = ctx.resources.getString(R.string.system_weight_st)
                val lbStr = ctx.resources.getString(R.string.system_weight_lb)

                NumberUtils.kgToSt(value, isStAndLb, stStr, lbStr)
            }

            ctx.getString(R.string.system_weight_st) ->
                NumberUtils.format(NumberUtils.kgToSt(value)) + unit

            else -> NumberUtils.format(value) + unit
        }

        return formatted
    }

    @JvmStatic
    fun formatValueWithType(value: Float, unit: String, dataType: Int, ctx: Context): String {
        // Weight-related types ignore the unit argument and follow the stored unit; other types
        // fall back to matching the unit string. No unit label is appended in any branch.
        val valueStr = when {
            isWeightRelatedType(dataType) -> {   // 体重类项目按当前单位显示
                when {
                    isKg -> formatWeightNumber(ctx, value)
                    isLb -> NumberUtils.format(NumberUtils.kgToLb(value))
                    isSt -> NumberUtils.getPrecisionShow(NumberUtils.kgToSt(value).toDouble(), 2)   // st 保留2位
                    isStAndLb -> {
                        val stStr = ctx.resources.getString(R.string.system_weight_st)
                        val lbStr = ctx.resources.getString(R.string.system_weight_lb)

                        NumberUtils.kgToSt(value, isStAndLb, stStr, lbStr)
                    }

                    else -> NumberUtils.format(value)
                }
            }

            unit == ctx.getString(R.string.system_weight_lb) -> NumberUtils.format(
                NumberUtils.kgToLb(
                    value
                )
            )

            // Non-weight st values use kgToOriginalSt, while weight types in st use a two-place
            // precision display.
            unit == ctx.getString(R.string.system_weight_st) -> NumberUtils.kgToOriginalSt(value)

            else -> NumberUtils.format(value)
        }

        return valueStr
    }

    /**
     * 根据当前单位配置将数值从 kg 转换为目标单位，只针对特定的几种类型
     */
    @JvmStatic
    fun convertValueForType(ctx: Context, index: Int, value: Float): Float {
        return when (index) {
            // Only these four UnitConfig types are converted; any other index returns the value
            // untouched.
            UnitConfig.kgType(), UnitConfig.stonePoundsType(), UnitConfig.lbType(), UnitConfig.stType() -> when {
                isKg -> if (FeatureSwitch.isDecimalEnabled(ctx)) {
                    // 如果是kg单位，且目标值小数位个数是1位，则保留1位小数  否则保留两位
                    if (NumberUtils.kgDisplay(value.toDouble()).toString()
                            .endsWith("0")
                    ) NumberUtils.roundToOneDecimal(value) else NumberUtils.kgDisplay(value.toDouble())
                } else NumberUtils.kgDisplay(value.toDouble())

                // Codes 2, 3 and unknown all fall through to pounds.
                isSt -> NumberUtils.kgToSt(value)
                else -> NumberUtils.kgToLb(value)
            }

            else -> value
        }
    }

    // 按照单位优先级 显示 st_lb lb kg
    @JvmStatic
    fun formatWeightSimple(ctx: Context, kgValue: Float): String {
        return when {
            isKg -> formatWeightNumber(ctx, kgValue)
            // Uses Float.toString rather than NumberUtils.format, so the lb digits are not passed
            // through the shared formatter.
            isLb -> NumberUtils.kgToLb(kgValue).toString()
            else -> {
                val stStr = ctx.resources.getString(R.string.system_weight_st)
                val lbStr = ctx.resources.getString(R.string.system_weight_lb)
                // Reached for code 4 as well as 3; for 4, kgToSt receives false for isStAndLb.
                NumberUtils.kgToSt(kgValue, isStAndLb, stStr, lbStr)
            }
        }
    }

    @JvmStatic
    fun toStLbRounded(ctx: Context, kgValue: Float): Float {
        // The result stays in pounds. Take lb = 30.26: wholeSt is 2, 30.26 % 14 = 2.26 rounds to
        // 2.3, and 28 + 2.3 = 30.3. Exact multiples of 14 and values under 14 are simply rounded
        // to one decimal.
        val lb = NumberUtils.kgToLb(kgValue)
        return when {
            lb >= 14f && lb % 14f != 0f -> {
                // st部分已经是整数，需要四舍五入保留一位小数
                val wholeSt = (lb / 14f).toInt()
                val lbPart = NumberUtils.roundToOneDecimal(lb % 14f)
                (wholeSt * 14 + lbPart)
            }

            else -> NumberUtils.roundToOneDecimal(lb)
        }
    }

    // kg 数值显示：默认两位小数，开启后末位为0时只保留一位
    @JvmStatic
    fun formatWeightNumber(context: Context, kgValue: Float): String {
        // With the switch on, a two-place string ending in 0 is redone with one place, so 65.50
        // becomes 65.5; with the switch off, two places are always kept.
        val str = NumberUtils.getPrecisionShowF(kgValue, 2)
        if (!FeatureSwitch.isDecimalEnabled(context)) {
            return str
        }
        if (str.endsWith("0")) {
            return NumberUtils.getPrecisionShowF(kgValue, 1)
        }
        return str
    }

    @JvmStatic
    fun formatWeightWithUnit(kgValue: Float, context: Context): String {
        return when {
            isKg -> formatWeightNumber(context, kgValue) + getWeightUnitStr(context)
            isLb -> NumberUtils.kgToLb(kgValue).toString() + getWeightUnitStr(context)
            else -> {
                val stStr = context.resources.getString(R.string.system_weight_st)
                val lbStr = context.resources.getString(R.string.system_weight_lb)
                // For st-only and st+lb the kgToSt string is returned as built, with no
                // getWeightUnitStr suffix.
                NumberUtils.kgToSt(kgValue, isStAndLb, stStr, lbStr)
            }
        }
    }

    @JvmStatic
    fun convertWeightValue(context: Context, kgValue: Float): Float {
        // Code 3 is neither lb nor st here, so st+lb users get the kilogram value with kg
        // rounding.
        if (isLb) {
            return NumberUtils.kgToLb(kgValue)
        }
        if (isSt) {
            return NumberUtils.kgToSt(kgValue)
        }
        // kg：开启后末位为0时只保留一位小数
        if (FeatureSwitch.isDecimalEnabled(context) &&
            NumberUtils.getPrecisionValue(kgValue, 2).toString().endsWith("0")
        ) {
            return NumberUtils.getPrecisionValue(kgValue, 1)
        }
        return NumberUtils.getPrecisionValue(kgValue, 2)
    }

    @JvmStatic
    fun getCurrentUnitStr(ctx: Context): String =
        when {
            isKg -> ctx.getString(R.string.system_weight_kg)
            isLb -> ctx.getString(R.string.system_weight_lb)
            isSt -> ctx.getString(R.string.system_weight_st)
            else -> ctx.getString(R.string.system_weight_stlb)
        }

    /**
     * Codes 3, 4 and unknown all collapse to the st label.
     */
    @JvmStatic
    fun getWeightUnitStr(ctx: Context): String =
        when {
            isKg -> ctx.getString(R.string.system_weight_kg)
            isLb -> ctx.getString(R.string.system_weight_lb)
            else -> ctx.getString(R.string.system_weight_st)
        }

    @JvmStatic
    fun getUnitLabelWithStLb(ctx: Context): String =
        if (isStAndLb) {
            ctx.getString(R.string.system_weight_stlb)
        } else {
            getWeightUnitStr(ctx)
        }

    /**
     * These fourteen type codes are treated as weights and displayed in the stored unit by
     * formatValueWithType.
     */
    fun isWeightRelatedType(type: Int): Boolean {
        return type == 1 || type == 2 || type == 19 || type == 21 ||
                type == 20 || type == 9 || type == 10 || type == 22 ||
                type == 17 || type == 25 || type == 27 || type == 28 ||
                type == 31 || type == 32
    }

    fun getScaleWeightByType(scaleProtocolType: Int, bleScaleData: BleScaleData): Double = when (scaleProtocolType) {
        0 -> bleScaleData.leftWeight
        // Type 1 treats weight as a percentage of leftWeight: leftWeight 40 and weight 50 give 40
        // * 50 / 100 = 20.0. Any type other than 0 or 1 returns 0.0.
        1 -> bleScaleData.leftWeight * bleScaleData.weight / 100.0
        else -> 0.0 // 其他类型暂不处理
    }
}
