/*
 * Palette constants and a callback for listing theme colours. Interface fields are static final,
 * so they are computed once, when the interface is initialised. The first group is built from RGB
 * components, and the later groups are parsed from hex strings.
 */
package velbetec;

import android.graphics.Color;

import com.torravel.foreign.system.model.ThemeColorModel;

import java.util.List;

import base.BaseView;

public interface ThemeColorView extends BaseView {
    /**
     * Color.rgb sets alpha to 255, so each value is an opaque ARGB int.
     */
    int COLOR_SKY_BLUE_RGB = Color.rgb(15, 191, 239);
    int COLOR_BLUE_RGB = Color.rgb(0, 107, 175);
    int COLOR_PINK_RGB = Color.rgb(209, 70, 131);
    int COLOR_CORAL_RGB = Color.rgb(238, 91, 69);
    int COLOR_GREEN_RGB = Color.rgb(136, 204, 90);
    int COLOR_PURPLE_RGB = Color.rgb(155, 85, 156);

    /**
     * parseColor reads "#RRGGBB" as opaque. For example, "#006BAF" yields the same int as rgb(0,
     * 107, 175).
     */
    int COLOR_GREEN = Color.parseColor("#89ce5c");
    int COLOR_GREEN_LIGHT = Color.parseColor("#89ce5c");
    int COLOR_SKY_BLUE = Color.parseColor("#0FBFEF");
    int COLOR_BLUE = Color.parseColor("#006BAF");
    int COLOR_PINK = Color.parseColor("#D14683");
    int COLOR_CORAL = Color.parseColor("#EE5B45");
    int COLOR_PURPLE_HEX = Color.parseColor("#9B539C");

    /**
     * These extra shades have no RGB-built counterparts in this interface.
     */
    int COLOR_TEAL = Color.parseColor("#00C99D");
    int COLOR_ORANGE = Color.parseColor("#FFA827");
    int COLOR_GREY_BLUE = Color.parseColor("#8582A4");
    int COLOR_ROSE = Color.parseColor("#F64B73");
    int COLOR_LIGHT_PINK = Color.parseColor("#F093BC");
    int COLOR_INDIGO = Color.parseColor("#2F2F89");

    /**
     * Receives the theme colour models to display.
     */
    void showThemeColors(List<ThemeColorModel> themeColorList);
}
