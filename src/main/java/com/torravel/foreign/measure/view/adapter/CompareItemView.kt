/*
 * Builds and fills one list row that shows an item's name, its value and an optional status badge.
 * createView sets up three equal-width columns and stores the three text views in lateinit fields.
 * bind, which must run only after createView, writes the model into those fields. In mode 0,
 * applyStatusStyle then draws the badge as a rounded outline in the status color.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.torravel.foreign.adapter.ItemAdapter as AdapterItem
import com.torravel.foreign.measure.WeightUnitHelper as UnitUtils
import com.torravel.foreign.measure.model.CompareItemModel
import com.torravel.health.extension.colorForContext
import org.jetbrains.anko.linearLayout as horizontalLayout
import viewid.ViewIdGenerator
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.centerVertical
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Describe:比较view
 */
class CompareItemView(context: Context,val mode:Int=0) :
    AdapterItem<CompareItemModel>() {
    val colorSeriouslyLow = 0xffa98ce9.toInt()
    val colorLow = 0xff39bee7.toInt()
    val colorHigh = 0xffffc028.toInt()
    val colorSeriouslyHigh = 0xffe74c3c.toInt()
    val colorEnough = 0xff53a505.toInt()

    val colorNoStandard = 0xffffc028.toInt()
    val colorSeriouslyFat = 0xffac271e.toInt()
    val colorModerateHigh = 0xffe74c3c.toInt()
    val colorLightFat = 0xfff7931e.toInt()
    val colorOverweight = 0xffffc028.toInt()
    val colorFat = 0xffffc028.toInt()
    val colorNormal = 0xffaacc1d.toInt()

    lateinit var txItemName:TextView
    lateinit var txItemData:TextView
    lateinit var txItemStatus2:TextView
    /**
     * The label, the value and the badge holder each get zero width with weight 1, so each takes a
     * third of the row whatever its text length.
     */
    override fun createView(context: Context): RelativeLayout = context.relativeLayout {
        gravity=Gravity.CENTER_VERTICAL
        horizontalLayout {
            gravity=Gravity.CENTER_VERTICAL
            txItemName=textView {
                id=ViewIdGenerator.generateViewId()
                textSize=14f
                textColor=0xff808080.toInt()
            }.lparams(width=dip(0),height=wrapContent){
                weight=1f
            }
            txItemData=textView {
                id=ViewIdGenerator.generateViewId()
                textSize=14f
                textColor=0xff808080.toInt()
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(width=dip(0),height=wrapContent){
                weight=1f
            }
            // The badge sits inside its own RelativeLayout so that it can be pinned to the
            // column's end edge and centered vertically, while the column keeps its full third of
            // the width.
            relativeLayout {
                txItemStatus2=textView {
                    id=ViewIdGenerator.generateViewId()
                    textSize=12f
                    padding=dip(3)
                }.lparams(width=wrapContent,height=wrapContent){
                    marginStart=dip(10)
                    centerVertical()
                    alignParentEnd()
                }
                gravity=Gravity.CENTER_HORIZONTAL
            }.lparams(width=dip(0),height=wrapContent){
                weight=1f
            }

        }.lparams(width=matchParent,height=wrapContent){
            marginStart=dip(20)
            marginEnd=dip(20)
            // padding of the root layout
            padding = dip(8)
        }
    }

    override fun bind(data: CompareItemModel, position: Int) {
        txItemName.text=data.itemName

        // When isStAndLb() is true the value is shown without the model's unit. Otherwise the unit
        // is appended, so a value of "60.5" with unit "kg" shows as "60.5kg".
        if(UnitUtils.isStAndLb()){
            txItemData.text=data.itemValue
        }else{
            txItemData.text="${data.itemValue}${data.unit}"
        }

        if(data.statusText.length==0){
            txItemStatus2.visibility=View.INVISIBLE
        }else{
            txItemStatus2.visibility=View.VISIBLE
        }

        // Empty status text leaves the badge INVISIBLE, which keeps its space. A non-empty status
        // is shown and styled only in mode 0. In any other mode it is GONE.
        if(mode==0&&data.statusText.length>0){
            txItemStatus2.visibility=View.VISIBLE
            txItemStatus2.text=data.statusText
            // the model's own color, else the theme color
            val color = if(data.statusColor!=0) data.statusColor else colorForContext(context())
            applyStatusStyle(txItemStatus2,data.statusText, txItemName.text.toString(),color)
        } else if (data.statusText.length==0) {
            txItemStatus2.visibility=View.INVISIBLE
        }else{
            txItemStatus2.visibility=View.GONE
        }
    }

    /**
     * The itName argument plays no part in the styling. The color sets both the text and the
     * outline.
     */
    private fun applyStatusStyle(
        textView: TextView,
        text: String,
        itName: String,
        bodyShapeColor: Int
    ) {
        val bodyShape = GradientDrawable()
        // Text of up to three characters gets a 10dp corner radius and longer text gets 15dp. For
        // example, "Low" gets 10dp and "High" gets 15dp.
        if (text.length <= 3) {
            bodyShape.cornerRadius = context().dip(10).toFloat()
        } else {
            bodyShape.cornerRadius = context().dip(15).toFloat()
        }

        textView.setTextColor(bodyShapeColor)
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        // The stroke width is given in pixels, not dip. No fill color is set, so the badge is
        // drawn as an outline only.
        bodyShape.setStroke(1, bodyShapeColor)
        textView.background = bodyShape
    }
}
