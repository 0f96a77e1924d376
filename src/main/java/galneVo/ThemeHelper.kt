/*
 * Theme colour helpers. getThemeColorRes turns a saved palette index into a colour resource id and
 * returns white when the lookup fails. withAlpha rebuilds a colour with a new alpha. getThemeHex
 * formats the application's current theme colour as an uppercase #RRGGBB string.
 */
package galneVo

import android.content.Context
import android.graphics.Color
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.domain.other.config.ConfigStore
import logging.LogUtils as LogUtil

/**
 * theme帮助类
 */


object ThemeHelper {
    fun getThemeColorRes(context: Context): Int {
        val colors = "#89ce5c,#0FBFEF,#006BAF,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89".split(",")
        // The default is the palette's first entry, so the default index is 0.
        val defaultColor = colors.indexOf("#89ce5c")
        // An index outside 0..11 throws in colors[index] below; the catch logs it and returns
        // white.
        val index = ConfigStore.getInt("sp_key_theme_color_index", defaultColor)
        return try {
            val colorString = colors[index].lowercase()
            // "#0FBFEF" becomes "theme_0fbfef" and is looked up as a colour resource; 0 means no
            // such resource exists.
            var id = context.resources.getIdentifier(colorString.replace("#", "theme_"), "color", context.packageName)
            if (id == 0) {
                id = R.color.white
            }
            id
        } catch (e: Exception) {
            LogUtil.e(ThemeHelper::class.java.simpleName, "$e")
            R.color.white
        }
    }

    /**
     * The red, green and blue of color are kept and the alpha is replaced by alpha, 0 to 255.
     */
    fun withAlpha(color: Int, alpha: Int): Int {
        val red: Int = Color.red(color)
        val green: Int = Color.green(color)
        val blue: Int = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }


    //获取当前主题的色值
    fun getThemeHex(): String {
        val theme = BaseApplication.getInstance().themeColor
        var r : String = Integer.toHexString(Color.red(theme))
        var g : String = Integer.toHexString(Color.green(theme))
        var b  : String = Integer.toHexString(Color.blue(theme))

        // Single hex digits are padded, so red 10 gives "a", then "0a", then "0A". Alpha is not
        // included.
        r = if (r.length == 1) "0$r" else r
        g = if (g.length == 1) "0$g" else g
        b = if (b.length == 1) "0$b" else b

        return "#" + r.uppercase() + g.uppercase() + b.uppercase()

    }

}
