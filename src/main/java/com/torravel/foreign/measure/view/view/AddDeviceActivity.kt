/*
 * Builds a device-adding screen with a title bar and two tappable cards stacked vertically. The
 * first card opens the screen returned by BindDeviceActivity.createIntent, and the second opens
 * NativeWifiSacleActivity. Both cards use the same lazily created rounded background. Other
 * screens launch this one through the companion's createIntent.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout
import com.enerplex.plus.R
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity
import com.torravel.health.base.BaseActivity
import com.torravel.health.extension.setTextSizeAndColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class AddDeviceActivity : BaseActivity() {
    // Rounded background shared by both entry cards
    val bgDrawable : GradientDrawable by lazy {
        // Created on first access, which is during buildLayout, where both cards read it.
        GradientDrawable().apply {
            setColor(negativeThemeColor)
            // Converts 5dp to pixels for the corner radius; at a density of 2.0 this gives 10f.
            cornerRadius = dip(5).toFloat()
        }
    }

    override fun buildLayout() {
        verticalLayout {
            createTitleBar {
                setTitleText(getString(R.string.add_device))
                setBackText(getString(R.string.cancel))
                // Closes this screen without starting either add flow.
                onBackClick { finish() }
            }

            relativeLayout {
                gravity = Gravity.CENTER_VERTICAL
                background = bgDrawable
                imageView{
                    setImageResource(com.enerplex.plus.R.drawable.add_device_blue_image)
                }.lparams{
                    // Centers the icon horizontally, 25dp below the card's top edge, while the
                    // label below sits 25dp above its bottom edge.
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin = dip(25)
                }
                textView {
                    setTextSizeAndColor(17f, Color.WHITE)
                }.lparams(wrapContent, wrapContent){
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = dip(25)
                }
                setOnClickListener {
                    // Uses the card's own context, which is this activity, to open the binding
                    // screen.
                    context.startActivity(BindDeviceActivity.createIntent(context))
                }
            }.lparams(matchParent, dip(120)){
                topMargin = dip(15)
                horizontalMargin = dip(10)
            }
            relativeLayout {
                gravity = Gravity.CENTER_VERTICAL
                background = bgDrawable
                imageView{
                    setImageResource(com.enerplex.plus.R.drawable.add_device_wifi_image)
                }.lparams{
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin = dip(25)
                }
                textView {
                    setTextSizeAndColor(17f, Color.WHITE)
                }.lparams(wrapContent, wrapContent){
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = dip(25)
                }
                setOnClickListener {
                    // Builds an explicit intent for the Wi-Fi scale screen directly rather than
                    // through a factory.
                    startActivity(Intent(this@AddDeviceActivity, NativeWifiSacleActivity::class.java))
                }
            }.lparams(matchParent, dip(120)){
                topMargin = dip(15)
                horizontalMargin = dip(10)
            }
        }
    }

    /**
     * Does nothing, because the layout needs no loaded data.
     */
    override fun initData() {}

    companion object {
        fun createIntent(context: Context) : Intent{
            return Intent(context, AddDeviceActivity::class.java)
        }
    }
}
