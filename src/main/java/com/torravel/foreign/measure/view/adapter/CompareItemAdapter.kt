/*
 * Builds and fills one row of a comparison list: the measurement name on top, and below it a
 * horizontal row with a first status badge, an arrow image, a second status badge and the value
 * with its symbol and unit. createView inflates the views with Anko and stores them in the
 * lateinit fields, and bindData later writes a CompareItemModel into those same fields, so
 * createView must run first. The isPregnantWomen flag set at construction chooses between two
 * display modes for every row bound by the holder. applyStatusStyle gives each status text a
 * rounded outline in the status colour.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseHolder as AdapterItem
import com.torravel.foreign.measure.WeightUnitHelper
import com.torravel.foreign.measure.model.CompareItemModel
import com.torravel.health.extension.horizontalLayoutFactory as linearLayoutFactory
import com.torravel.health.extension.colorForContext
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.below
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import viewid.ViewIdGenerator

/**
 * 对比项列表中的条目
 */
class CompareItemAdapter(context: Context, val isPregnantWomen: Int) : AdapterItem<CompareItemModel>() {

    val COLOR_ERIOUSLY_LOW = -0x567317
    val COLOR_LOW = -0xc64119
    val COLOR_HIGH = -0x3fd8
    val COLOR_ERIOUSLY_HIGH = -0x18b3c4
    val COLOR_ENOUGH = -0xac5afb
    val COLOR_NO_STANDARD = -0x3fd8
    val COLOR_ERIOUSLY_FAT = -0x53d8e2
    val COLOR_MODERATE_HIGH = -0x18b3c4
    val COLOR_LIGHT_FAT = -0x86ce2
    val COLOR_OVERWEIGHT = -0x3fd8
    val COLOR_FAT = -0x3fd8
    val COLOR_NORMAL = -0x5533e3

    /**
     * Set only inside createView; any read before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txItemName: TextView //测量条目名称
    lateinit var txItemStatus1: TextView      //测量结果状态1， 如果怀孕标记，则显示测量项目名称
    lateinit var txItemStatus2: TextView      //测量结果状态2，怀孕标记时隐藏
    lateinit var txItemValue: TextView        //测量项目的数值
    lateinit var txItemValueUnit: TextView    //测量项目的单位
    lateinit var txItemValueSymbol: TextView// 测量项目的符号
    lateinit var imageViewTo: ImageView

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            gravity = Gravity.CENTER_VERTICAL
            txItemName = textView {
                // A generated id is needed because the status row is placed below(txItemName), and
                // a RelativeLayout rule can only point at a view that has an id.
                id = ViewIdGenerator.generateViewId()
                textSize = 12f
                textColor = 0xff808080.toInt()
            }.lparams(matchParent, wrapContent) {
                marginStart = dip(20)
                topMargin = dip(5)
            }
            ankoView(linearLayoutFactory, 1) {
                gravity = Gravity.CENTER_VERTICAL
                linearLayout {
                    txItemStatus1 = textView {
                        id = ViewIdGenerator.generateViewId()
                        textSize = 10f
                        horizontalPadding = dip(5)
                    }
                }.lparams(width = dip(0)) {
                    // With width 0 the weights split the space left after the arrow image: 3
                    // against 4.5 gives this part 3/7.5 = 40% and the value part 60%.
                    weight = 3.0f
                }
                imageViewTo = imageView {
                    id = ViewIdGenerator.generateViewId()
                    // ImageView 没有 gravity，这里设置的是外层布局的 gravity
                    gravity = Gravity.CENTER
                    setImageResource(R.mipmap.compare_to_gray)
                }.lparams {
                    marginStart = dip(5)
                    marginEnd = dip(5)
                }
                ankoView(linearLayoutFactory, 1) {
                    gravity = Gravity.CENTER_VERTICAL
                    txItemStatus2 = textView {
                        id = ViewIdGenerator.generateViewId()
                        textSize = 10f
                        horizontalPadding = dip(5)
                        // Caps the second badge at 110dp so long status text wraps instead of
                        // squeezing the value group.
                        maxWidth = dip(110)
                    }
                    ankoView(linearLayoutFactory, 1) {
                        gravity = Gravity.CENTER_VERTICAL
                        // Keeps at least 100dp for the symbol, value and unit so the number is not
                        // cut off by the weighted layout.
                        minimumWidth = dip(100)
                        txItemValueSymbol = textView {
                            id = ViewIdGenerator.generateViewId()
                            textColor = 0xFF4D4D4D.toInt()
                            textSize = 13f
                            typeface = Typeface.DEFAULT_BOLD
                        }
                        txItemValue = textView {
                            id = ViewIdGenerator.generateViewId()

                            textColor = 0xFF4D4D4D.toInt()
                            textSize = 13f
                            typeface = Typeface.DEFAULT_BOLD
                        }
                        txItemValueUnit = textView {
                            id = ViewIdGenerator.generateViewId()
                            textColor = 0xFF4D4D4D.toInt()
                            textSize = 8f
                        }.lparams(wrapContent, wrapContent) {
                            // Places the 8sp unit at the bottom of the row so it sits low beside
                            // the 13sp value.
                            gravity = Gravity.BOTTOM
                        }
                    }.lparams {
                        marginStart = dip(10)
                    }
                }.lparams(width = dip(0)) {
                    weight = 4.5f
                }
            }.lparams(matchParent, wrapContent) {
                marginStart = dip(20)
                topMargin = dip(3)
                // This rule is why the name TextView needs a generated id.
                below(txItemName)
                // this@relativeLayout makes the padding apply to the outer row container rather
                // than to these layout params.
                this@relativeLayout.bottomPadding = dip(6)
            }
        }
    }

    override fun bindData(data: CompareItemModel, index: Int) {
        txItemName.text = data.itemName
        // Zero selects the normal mode with both status badges; any other value shows the item
        // name in the first badge and hides the name line.
        if (isPregnantWomen == 0) {
            // Visibility is set in both branches so the outcome of each bind does not depend on
            // what an earlier bind left on the same views.
            txItemName.visibility= View.VISIBLE
            txItemStatus1.text = data.status1
            val colorInt: Int
            // A colour of 0 means none was given, so the colour from colorForContext is used; for
            // example status1Color = 0 leads to colorForContext(context()).
            if(data.status1Color != 0) {
                colorInt = data.status1Color
            } else {
                colorInt = colorForContext(context())
            }
            applyStatusStyle(txItemStatus1, data.status1, txItemName.text.toString(), colorInt)
            txItemStatus2.text = data.status2
            val colorInt2: Int
            if (data.status2Color != 0) {
                colorInt2 = data.status2Color
            } else {
                colorInt2 = colorForContext(context())
            }
            applyStatusStyle(txItemStatus2, data.status2, txItemName.text.toString(), colorInt2)
        } else {
            txItemName.visibility = View.GONE
            txItemStatus1.setText(data.itemName)
            txItemStatus2.setText(data.itemName)
            // INVISIBLE rather than GONE keeps the badge's space, so the weighted row keeps the
            // same proportions as in the normal mode.
            txItemStatus2.visibility = View.INVISIBLE
        }

        // "--" marks a missing value: only the symbol shows, and the value and unit are blanked so
        // nothing from an earlier bind stays.
        if (data.valueSymbol == "--") {
            txItemValueSymbol.setText(data.valueSymbol)
            txItemValue.setText("")
            txItemValueUnit.setText("")
        } else {
            txItemValueSymbol.setText(data.valueSymbol)
            txItemValue.setText(data.value)
            // When isStAndLb() is true the unit text is blanked and only the symbol and value
            // show.
            if (WeightUnitHelper.isStAndLb()) {
                txItemValueUnit.setText("")
            } else {
                txItemValueUnit.setText(data.valueUnit)
            }
        }
    }

    /**
     * Builds a new drawable on each call so badges never share one background; the text colour and
     * the outline use the same colour.
     */
    private fun applyStatusStyle(textView: TextView, text: String, itName: String, bodyShapeColor: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = context().dip(10).toFloat()
        textView.textColor = bodyShapeColor
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The stroke width of 1 is in pixels, while the corner radius above is converted from
        // 10dp.
        gradientDrawable.setStroke(1, bodyShapeColor)
        textView.background = gradientDrawable
    }

}
