/*
 * Prompt screen telling the user their weight changed. It offers a button that opens the main
 * screen on tab 0. initThemeColor swaps the back icon, fills the button background from the theme
 * color, and tints the prompt text and the light image with it.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.other.image.ImageUtils
import kotlinx.android.synthetic.main.weight_change_prompt_activity.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import shape.ShapeUtils

class WeightChangePromptActivity : BaseActivity(){

    override val resId: Int
        get() = R.layout.weight_change_prompt_activity

    override fun initView() {
        toMeasure.setOnClickListener {
            // Starts MainActivity on tab index 0 without finishing this screen, so Back can return
            // here.
            startActivity(MainActivity.newTabIntent(this, 0))
        }
    }

    override fun initThemeColor() {
        // The non-null assertion throws if the layout has no title bar.
        titleBar!!.backBtn.imageResource = R.drawable.weight_change_close
        toMeasure.background = ShapeUtils.createBackground(getThemeColor())
        promptTv.textColor = getThemeColor()
        // The light image is decoded from resources and passed with the theme color to
        // ImageUtils.replaceColorPixExceptWhite, and the returned bitmap becomes the background.
        lightIv.background = BitmapDrawable(ImageUtils.replaceColorPixExceptWhite(
                BitmapFactory.decodeResource(resources, R.drawable.weight_change_light), getThemeColor()))
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, WeightChangePromptActivity::class.java)
        }
    }
}
