/*
 * Base for the body-index calculators: each subclass gives a type code, resource ids and level
 * names and turns measured data into a ReportItemData, while this class turns an ascending list of
 * boundaries into a level and maps a level to pointer icons and colours. A subclass's
 * buildIndicator calls setLevelWithDirections or setLevelByThresholds, which store the boundaries
 * on the indicator and then set its level and stand index. applyColors runs separately and reads
 * the bar drawable id and level back from the indicator, so both must already be set and the level
 * must fit that bar's palette.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;
import android.graphics.Color;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.util.ThemeConfig;

import flavor.FlavorConfig;
import report.ReportItemData;

/**
 * 各项身体指标的计算基类
 */
public abstract class IndexCalculator {
    /**
     * Type codes matching getType results; of the subclasses here, heart rate returns 15, height
     * 18, muscle 8 and muscle storage 23.
     */
    public static final int TYPE_34 = 34;

    public static final int TYPE_26 = 26;
    public static final int TYPE_27 = 27;
    public static final int TYPE_28 = 28;
    public static final int TYPE_29 = 29;

    public static final int TYPE_31 = 31;
    public static final int TYPE_30 = 30;
    public static final int TYPE_32 = 32;
    public static final int TYPE_33 = 33;

    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public static final int TYPE_9 = 9;
    public static final int TYPE_HEIGHT = 18;
    public static final int TYPE_19 = 19;
    public static final int TYPE_21 = 21;
    public static final int TYPE_20 = 20;

    public static final int TYPE_MUSCLE_STORAGE = 23;

    public static final int TYPE_0 = 0;
    /**
     * Same value as TYPE_0, as TYPE_1_ALIAS is for TYPE_1, so code comparing type codes cannot
     * tell either pair apart.
     */
    public static final int TYPE_0_ALIAS = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_1_ALIAS = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_6 = 6;
    public static final int TYPE_5 = 5;
    public static final int TYPE_7 = 7;
    public static final int TYPE_MUSCLE = 8;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_HEART_RATE = 15;
    public static final int TYPE_24 = 24;
    public static final int TYPE_25 = 25;
    public static final int TYPE_22 = 22;

    /**
     * Parsed once at class load into opaque ARGB ints; this first group supplies only the
     * dark-theme palettes of the bar drawables in applyColors.
     */
    public static final int colorPurple = Color.parseColor("#A98CE9");
    public static final int colorCyan = Color.parseColor("#39BEE7");
    public static final int colorYellowGreen = Color.parseColor("#AACC1D");
    public static final int colorYellow = Color.parseColor("#F1C40F");
    public static final int colorRed = Color.parseColor("#E74C3C");
    public static final int colorDarkGreen = Color.parseColor("#53A505");

    /**
     * Palettes for the light theme and for the circle pointers, which ignore the theme;
     * colorLightGreen and colorLimeGreen hold the same value.
     */
    public static final int colorBlue = Color.parseColor("#4472c4");
    public static final int colorGreen = Color.parseColor("#29AF1D");
    public static final int colorLightGreen = Color.parseColor("#65d643");
    public static final int colorPaleGreen = Color.parseColor("#a1e244");
    public static final int colorOrange = Color.parseColor("#F7B92B");
    public static final int colorMagenta = Color.parseColor("#cc00ff");
    public static final int colorPureRed = Color.parseColor("#ff0000");
    public static final int colorSoftGreen = Color.parseColor("#86D66D");
    public static final int colorMeadowGreen = Color.parseColor("#75D658");
    public static final int colorLimeGreen = Color.parseColor("#65D643");

    /**
     * Used by getTitle, getDescription and subclasses to resolve strings; held for the
     * calculator's lifetime.
     */
    protected Context context;

    /**
     * One ascending boundary for setLevel together with its tie rule.
     */
    public static class Threshold {
        /**
         * Stays 0 when built with the no-argument constructor.
         */
        float value;
        // 数值等于阈值时: 0 停在较低等级, 其他归入较高等级
        int direction = 1;

        public Threshold() {
        }

        /**
         * Leaves direction at 1, so a value equal to this boundary moves up a level; toThresholds
         * builds all its thresholds this way.
         */
        public Threshold(float value) {
            this.value = value;
        }

        public Threshold(float value, int direction) {
            this.value = value;
            this.direction = direction;
        }
    }

    public IndexCalculator(Context ctx) {
        this.context = ctx;
    }

    public abstract ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo);

    /**
     * Default ordering key; MuscleIndex and MuscleStorageIndex override it with 18.
     */
    public int getSortOrder() {
        return 10;
    }

    public abstract String[] getLevelNames();

    public boolean isReversed() {
        return false;
    }

    public abstract int getBarResId();

    public abstract int getIconResId();

    /**
     * Resolved on every call through the held context; the id must name a real string resource or
     * Resources.getString throws NotFoundException.
     */
    public final String getTitle() {
        return context.getResources().getString(getTitleResId());
    }

    public abstract int getTitleResId();

    public abstract int getDescriptionResId();

    public final String getDescription() {
        return context.getResources().getString(getDescriptionResId());
    }

    public abstract int getType();

    /**
     * Counts how many boundaries the value has passed, so with n thresholds the level runs from 0
     * to n. It relies on ascending order, since the loop stops at the first boundary above the
     * value.
     */
    private void setLevel(ReportItemData indicator, Threshold[] thresholds, float value, int standIndex) {

        // Stored before the level; the caller picks which level counts as the standard band, e.g.
        // 2 for heart rate and 1 for muscle.
        indicator.setStandIndex(standIndex);

        int level = 0;
        for (int i = 0; i < thresholds.length; i++) {
            // NaN fails both this test and the equality test, so it falls to the last branch every
            // time and ends on the top level.
            if (value < thresholds[i].value) {
                // 小于, 直接break
                break;

            } else if (value == thresholds[i].value) {
                // Only direction 0 stops on a tie; 1 or any other number counts the boundary as
                // passed. For example, boundaries {40, 60} with directions {1, 0} put both 40 and
                // 60 in level 1.
                if (thresholds[i].direction == 0) {
                    // 等于且方向为 0, 停在当前等级
                    break;
                }
                level++;

            } else {
                // 大于
                level++;
            }
        }
        indicator.setLevel(level);
    }

    /**
     * 根据指标条类型和等级设置指针图标及颜色
     */
    public static void applyColors(ReportItemData indicator, Context context) {
        // Both arrays are indexed by the indicator's level, so each case lists one icon and one
        // colour per level, lowest first.
        int[] resIds;
        int[] colors;

        int bar = indicator.getBarResId();
        // Theme mode 1 selects the dark palettes; only the bar2, bar3, bar4 and bar5 cases use it,
        // while the circle-pointer bars look the same in either theme.
        boolean isDark = ThemeConfig.instance.getThemeMode() == 1;

        switch (bar) {
            case R.drawable.bar_bone:
                resIds = new int[]{
                        R.drawable.circle_yellow,
                        R.drawable.circle_green,
                        R.drawable.circle_dark_green,
                };
                colors = new int[]{
                        colorOrange,
                        colorLightGreen,
                        colorGreen,
                };
                break;
            case R.drawable.bar_water:
                resIds = new int[]{
                        R.drawable.circle_blue,
                        R.drawable.circle_green,
                        R.drawable.circle_yellow,
                };
                colors = new int[]{
                        colorBlue,
                        colorLightGreen,
                        colorOrange,
                };
                break;
            case R.drawable.bar_bodyfat:
                // The alternate style reorders the greens to soft, meadow and lime and ends on
                // yellow and orange instead of red; both variants have six levels.
                if (FlavorConfig.isAlternateStyle()) {
                    resIds = new int[]{
                            R.drawable.circle_purple,
                            R.drawable.circle_blue,
                            R.drawable.circle_light_green,
                            R.drawable.circle_green,
                            R.drawable.circle_dark_green,
                            R.drawable.circle_yellow,
                    };
                    colors = new int[]{
                            colorMagenta,
                            colorBlue,
                            colorSoftGreen,
                            colorMeadowGreen,
                            colorLimeGreen,
                            colorOrange,
                    };
                } else {
                    resIds = new int[]{
                            R.drawable.circle_purple,
                            R.drawable.circle_blue,
                            R.drawable.circle_dark_green,
                            R.drawable.circle_green,
                            R.drawable.circle_light_green,
                            R.drawable.circle_red,
                    };
                    colors = new int[]{
                            colorMagenta,
                            colorBlue,
                            colorGreen,
                            colorLightGreen,
                            colorPaleGreen,
                            colorPureRed,
                    };
                }
                break;
            // Same as the body-fat bar without its lowest purple/magenta level, giving five levels
            // in each style.
            case R.drawable.bar_bodyfat_lack:
                if (FlavorConfig.isAlternateStyle()) {
                    resIds = new int[]{
                            R.drawable.circle_blue,
                            R.drawable.circle_light_green,
                            R.drawable.circle_green,
                            R.drawable.circle_dark_green,
                            R.drawable.circle_yellow,
                    };
                    colors = new int[]{
                            colorBlue,
                            colorSoftGreen,
                            colorMeadowGreen,
                            colorLimeGreen,
                            colorOrange,
                    };
                } else {
                    resIds = new int[]{
                            R.drawable.circle_blue,
                            R.drawable.circle_dark_green,
                            R.drawable.circle_green,
                            R.drawable.circle_light_green,
                            R.drawable.circle_red,
                    };
                    colors = new int[]{
                            colorBlue,
                            colorGreen,
                            colorLightGreen,
                            colorPaleGreen,
                            colorPureRed,
                    };
                }
                break;
            case R.drawable.bar_visfat:
                resIds = new int[]{
                        R.drawable.circle_green,
                        R.drawable.circle_light_green,
                        R.drawable.circle_yellow,
                        R.drawable.circle_red,
                };
                colors = new int[]{
                        colorLightGreen,
                        colorPaleGreen,
                        colorOrange,
                        colorPureRed,
                };
                break;
            // Bar strips pick their pointer drawables independently of theme but their colours by
            // theme; this one has two levels, so only 0 or 1 is valid.
            case R.drawable.bar2:
                resIds = new int[]{
                        R.drawable.bar_purple_1,
                        R.drawable.bar_cyan_1,
                };
                colors = isDark ? new int[]{
                        colorCyan,
                        colorYellowGreen,
                } : new int[]{
                        colorBlue,
                        colorPaleGreen,
                };
                break;

            case R.drawable.bar3_1:
                resIds = new int[]{
                        R.drawable.bar_purple_1,
                        R.drawable.bar_cyan_1,
                        R.drawable.bar_yellow_1,
                };
                colors = isDark ? new int[]{
                        colorCyan,
                        colorYellowGreen,
                        colorYellow,
                } : new int[]{
                        colorBlue,
                        colorPaleGreen,
                        colorOrange,
                };
                break;

            case R.drawable.bar_bmi_weight:
                resIds = new int[]{
                        R.drawable.circle_blue,
                        R.drawable.circle_green,
                        R.drawable.circle_yellow,
                        R.drawable.circle_red,
                };
                colors = new int[]{
                        colorBlue,
                        colorLightGreen,
                        colorOrange,
                        colorPureRed,
                };
                break;

            case R.drawable.bar2_2:
                resIds = new int[]{
                        R.drawable.bar_yellow_1,
                        R.drawable.bar_cyan_1,
                };
                colors = isDark ? new int[]{
                        colorYellow,
                        colorYellowGreen,
                } : new int[]{
                        colorOrange,
                        colorPaleGreen,
                };
                break;

            case R.drawable.bar2_1:
                resIds = new int[]{
                        R.drawable.bar_cyan_1,
                        R.drawable.bar_yellow_1,
                };
                colors = isDark ? new int[]{
                        colorYellowGreen,
                        colorYellow,
                } : new int[]{
                        colorPaleGreen,
                        colorOrange,
                };
                break;
            case R.drawable.bar3_2:
                resIds = new int[]{
                        R.drawable.bar_cyan_1,
                        R.drawable.bar_yellow_1,
                        R.drawable.bar_red_1,
                };
                colors = isDark ? new int[]{
                        colorYellowGreen,
                        colorYellow,
                        colorRed,
                } : new int[]{
                        colorPaleGreen,
                        colorOrange,
                        colorPureRed,
                };
                break;
            case R.drawable.bar3_3:
                resIds = new int[]{
                        R.drawable.bar_purple_1,
                        R.drawable.bar_cyan_1,
                        R.drawable.bar_dark_green_1,
                };
                colors = isDark ? new int[]{
                        colorCyan,
                        colorYellowGreen,
                        colorDarkGreen,
                } : new int[]{
                        colorBlue,
                        colorPaleGreen,
                        colorGreen,
                };
                break;

            case R.drawable.bar4:
                resIds = new int[]{
                        R.drawable.bar_purple_1,
                        R.drawable.bar_cyan_1,
                        R.drawable.bar_yellow_1,
                        R.drawable.bar_red_1,
                };
                colors = isDark ? new int[]{
                        colorCyan,
                        colorYellowGreen,
                        colorYellow,
                        colorRed,
                } : new int[]{
                        colorBlue,
                        colorPaleGreen,
                        colorOrange,
                        colorPureRed,
                };
                break;

            // Five levels, matching HeartRateIndex, whose four boundaries yield levels 0 to 4.
            case R.drawable.bar5:
                resIds = new int[]{
                        R.drawable.bar_blackish_1,
                        R.drawable.bar_purple_1,
                        R.drawable.bar_cyan_1,
                        R.drawable.bar_yellow_1,
                        R.drawable.bar_red_1,
                };
                colors = isDark ? new int[]{
                        colorPurple,
                        colorCyan,
                        colorYellowGreen,
                        colorYellow,
                        colorRed,
                } : new int[]{
                        colorMagenta,
                        colorBlue,
                        colorPaleGreen,
                        colorOrange,
                        colorPureRed,
                };
                break;

            default:
                // Any bar id not listed, such as the 0 that HeightIndex reports, ends here with an
                // unchecked exception that carries no message.
                throw new RuntimeException();
        }

        // A level at or past the array length throws ArrayIndexOutOfBoundsException, so the
        // boundaries used in setLevel must give no more levels than this case lists; e.g.
        // MuscleIndex uses bar3_1 with two boundaries, which gives levels 0 to 2.
        indicator.setPointerResId(resIds[indicator.getLevel()]);
        // The whole palette is stored so every band can be drawn; the pointer takes only the entry
        // at the level.
        indicator.setColors(colors);
        indicator.setPointerColor(colors[indicator.getLevel()]);

    }


    /**
     * Boundaries go on the indicator before the level is worked out, so they are stored even when
     * a length mismatch throws below.
     */
    protected void setLevelWithDirections(ReportItemData indicator, float[] values, int[] directions, float value, int standIndex) {
        indicator.setBoundaries(values);
        setLevel(indicator, toThresholdsWithDirections(values, directions), value, standIndex);
    }

    /**
     * Every boundary gets direction 1, so a value equal to a boundary always moves up a level.
     */
    protected void setLevelByThresholds(ReportItemData indicator, float[] values, float value, int standIndex) {
        indicator.setBoundaries(values);
        setLevel(indicator, toThresholds(values), value, standIndex);
    }

    protected Threshold[] toThresholds(float[] values) {
        // Same length as values; the order is not checked, so callers must pass boundaries in
        // ascending order for setLevel to count correctly.
        Threshold[] thresholds = new Threshold[values.length];
        for (int i = 0; i < values.length; i++) {
            thresholds[i] = new Threshold(values[i]);
        }
        return thresholds;
    }

    protected Threshold[] toThresholdsWithDirections(float[] values, int[] directions) {
        // A mismatch throws before any threshold is built, rather than pairing values with missing
        // directions.
        if (values.length != directions.length) {
            throw new IllegalArgumentException("values 和 directions 的长度必须相等");
        }
        Threshold[] thresholds = new Threshold[values.length];
        for (int i = 0; i < values.length; i++) {
            thresholds[i] = new Threshold(values[i], directions[i]);
        }
        return thresholds;
    }


    /** Shown whatever the record holds; IndicatorBuilder reads it before any other visibility rule. */
    public boolean isAlwaysVisible() {
        return false;
    }

    /** The lowest pod main type (the record's scale type) this index is shown for. */
    public int getMinPodMainType() {
        return 0;
    }

    /**
     * Neither this, isReversed nor hasSpecialLevels is overridden by the four calculators here, so
     * each reports false for all of them.
     */
    public boolean isCustomRange() {
        return false;
    }

    public boolean hasSpecialLevels() {
        return false;
    }
}
