package shape

import android.graphics.drawable.GradientDrawable

/**
 * Builds plain shape drawables for buttons and cards.
 */
object ShapeUtils {

    /** A rounded rectangle filled with the given colour, as used for full-width buttons. */
    @JvmStatic
    fun createBackground(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 100f
            setColor(color)
        }
    }
}
