/*
 * Shows a list of device kinds the user can bind and opens the matching binding screen when a row
 * is tapped. initView reads the form type from the launching intent, sets up the title bar and the
 * RecyclerView, then fills modelList and passes it to the lazily created adapter. Rows are plain
 * localized label strings: the smart scale entry is always added, and the height meter and
 * height-weight scale entries depend on ScaleFeatures. Icons and click targets are both chosen by
 * comparing a row's text with the same string resources.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseHolder
import com.torravel.foreign.adapter.HolderAdapter
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.recycleview.divider.SpaceDecoration
import com.torravel.health.extension.setTextSizeAndColor
import features.ScaleFeatures
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import viewid.ViewIdGenerator

class AddBindDeviceActivity :BaseActivity(){
    companion object {
        /**
         * fromType is stored under the key that initView reads back, and defaults to 0 when the
         * caller omits it.
         */
        fun createIntent(context: Context,fromType:Int=0): Intent =
                Intent(context, AddBindDeviceActivity::class.java).putExtra("bind_device_form_type",fromType)
    }

    /**
     * Set from the intent at the start of initView. In onItemClick a value of 1 sends the smart
     * scale row to the form-type intent, and any other value sends it to the scale intent.
     */
    private var bindDeviceFormType =0
    private lateinit var deviceRecyclerView:RecyclerView

    /**
     * Filled in initView: the smart scale label first, then any optional labels. Insertion order
     * is the row order on screen.
     */
    var modelList = arrayListOf<String>()

    /**
     * Created lazily, so the first access happens in initView when the adapter is attached to the
     * RecyclerView.
     */
    val recycleViewAdapter by lazy {
        HolderAdapter<String> {
            object : BaseHolder<String>() {

                lateinit var nameTv: TextView
                lateinit var logoImageView: ImageView

                override fun bindData(data: String, postion: Int) {
                    nameTv.text = data
                    // The label is matched against the string resources used to build modelList.
                    // The smart scale label matches neither case and falls to the generic
                    // device_icon.
                    val resId = when(data){
                        getString(R.string.smart_height_device)->{ R.drawable.height_device_icon }
                        getString(R.string.smart_height_scale_device)->{ R.drawable.height_weight_scale_icon}
                        else->{ R.drawable.device_icon }
                    }
                    logoImageView.setImageResource(resId)
                }

                override fun onItemClick(data: String, pos: Int) {
                    // Label checks come before the form-type check, so the form type only affects
                    // the smart scale row. For example, a form type of 1 gives
                    // createIntent(context, 1), while 0 gives createScaleIntent(context).
                    when{
                        data==getString(R.string.smart_height_device) -> startActivity(BindHeightDeviceActivity.createIntent(context))
                        data==getString(R.string.smart_height_scale_device) -> startActivity(BindDeviceActivity.createIntent(context,true))
                        bindDeviceFormType==1 ->startActivity(BindDeviceActivity.createIntent(context, bindDeviceFormType))
                        else ->startActivity(BindDeviceActivity.createScaleIntent(context))
                    }
                }

                /**
                 * Builds the row in code and stores logoImageView and nameTv here. createView must
                 * therefore run before bindData touches those lateinit fields.
                 */
                override fun createView(ctx: Context): RelativeLayout = with(ctx) {
                    relativeLayout {
                        background = GradientDrawable().apply {
                            cornerRadius = dip(5).toFloat()
                            setColor(Color.WHITE)
                        }
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(90))
                        imageView {
                            id = ViewIdGenerator.generateViewId()
                            layoutParams = RelativeLayout.LayoutParams(dip(60), dip(60)).apply {
                                marginStart = dip(10)
                                addRule(RelativeLayout.CENTER_VERTICAL)
                            }
                            logoImageView = this
                        }
                        textView {
                            id = ViewIdGenerator.generateViewId()
                            setTextSizeAndColor(18F, Color.BLACK)
                            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                                addRule(RelativeLayout.CENTER_VERTICAL)
                                // 80dp clears the image: a 10dp start margin plus the 60dp image
                                // plus a 10dp gap.
                                marginStart = dip(80)
                            }
                            nameTv = this
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        bindDeviceFormType=intent.getIntExtra("bind_device_form_type", 0)
        titleBar = findViewById(R.id.titleBar)
        titleBar?.run {
            setThemeColor(themeColor)
            setTitle(getString(R.string.add_device_text))
            titleTv.textColor = Color.BLACK
            bottomLineView.visibility = View.VISIBLE
            backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
            backBtn.setOnClickListener {
                finish()
            }
        }
        deviceRecyclerView = findViewById(R.id.rv_select_device)
        deviceRecyclerView.run {
            backgroundColor = 0xFFF2F2F2.toInt()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceDecoration(dip(8)))
            adapter = recycleViewAdapter
        }

        // The list is filled after the adapter is attached. addData then passes all collected
        // labels in one call.
        modelList.add(getString(R.string.smart_scale))
        if(ScaleFeatures.isHeightMeter()){
            modelList.add(getString(R.string.smart_height_device))
        }
        if(ScaleFeatures.isHeightWeightScale()){
            modelList.add(getString(R.string.smart_height_scale_device))
        }
        recycleViewAdapter.addData(modelList)
    }

    override val layoutResId: Int get() = R.layout.activity_add_device_by_type
}
