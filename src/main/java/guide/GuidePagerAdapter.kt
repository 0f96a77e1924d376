/*
 * Builds the pages of a step-by-step guide for a ViewPager. The constructor reads the feature
 * switches once and fills parallel lists of step titles, content string ids and bitmaps, some
 * tinted by merging with themeColor, while pointResIds alone fixes the page count. instantiateItem
 * inflates one page, binds it by position, sets up its previous/next buttons and forwards their
 * taps to clickListener. destroyItem detaches the page again. setListener has to be called before
 * any button is tapped, because clickListener is lateinit and invoking it unset throws.
 */
package guide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.enerplex.plus.R
import com.torravel.foreign.other.image.ImageUtils
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils
import features.FeatureSwitch as DeviceFeatures
import util.StringUtils

class GuidePagerAdapter(val appContext: Context, val themeColor: Int) : PagerAdapter() {
    val phone: String
    val address: String
    /**
     * These view fields are reassigned on every instantiateItem call, so they always refer to the
     * most recently built page.
     */
    lateinit var titleView: TextView
    lateinit var contentView: TextView
    lateinit var imageView: ImageView
    lateinit var subContentView: TextView
    lateinit var previousView: TextView
    lateinit var nextView: TextView
    lateinit var lineView: View

    var stepTexts: ArrayList<String>
    var stepContentResIds: ArrayList<Int>
    val pointResIds: Array<Int>
    val subStepContentResIds: Array<Int>
    var stepImages: ArrayList<Bitmap>

    // Called with (position, 0) for "previous" and (position, 1) for "next"
    lateinit var clickListener : (Int, Int) -> Unit


    init {
        // Both phone and address are inserted into every page's content text and highlighted
        // there.
        phone = if (DeviceFeatures.isExtendedGuide()) "+91 555 000 0100" else "1-800-555-0100"
        address = DeviceFeatures.getAddress()
        stepTexts = arrayListOf(
                appContext.getString(R.string.beginner_guidance_step) + " 1",
                appContext.getString(R.string.beginner_guidance_step) + " 2",
                appContext.getString(R.string.beginner_guidance_step) + " 3",
                appContext.getString(R.string.beginner_guidance_step) + " 4"
        )
        // With the extended guide, two more titles are added, so there are six titles in all,
        // matching the six content ids and six images.
        if (DeviceFeatures.isExtendedGuide()) {
            stepTexts.add(appContext.getString(R.string.beginner_guidance_step) + " 5")
            stepTexts.add("")
        }
        stepContentResIds = arrayListOf(
                R.string.beginner_guidance_step_first_title,
                R.string.beginner_guidance_step_second_title,
                R.string.beginner_guidance_step_third_title,
                R.string.step_or_light
        )
        if (DeviceFeatures.isExtendedGuide()) {
            stepContentResIds.add(R.string.weighing_remind)
            stepContentResIds.add(R.string.beginner_guidance_step_five_title)
        }

        // Step two, and step four outside the extended guide, merge a background and a content
        // drawable using themeColor. The remaining steps are decoded as they are.
        stepImages = arrayListOf<Bitmap>(
                BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_first),
                ImageUtils.mergeBitmap(
                        BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_second_bg),
                        BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_second_content),
                        themeColor
                ),
                BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_third)
        )
        // This yields six images for the extended guide and four otherwise.
        if (DeviceFeatures.isExtendedGuide()) {
            stepImages.add(BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_four))
            stepImages.add(BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_five))
            stepImages.add(BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_six))
        } else {
            stepImages.add(ImageUtils.mergeBitmap(BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_four_bg),
                    BitmapFactory.decodeResource(appContext.resources, R.drawable.guide_step_four_content), themeColor))
        }
        // The array size is the page count. Both flags give 6 pages, either one alone gives 5, and
        // neither gives 4.
        pointResIds = if (DeviceFeatures.isExtendedGuide() && DeviceFeatures.hasContactPage())
            arrayOf(R.drawable.guide_first, R.drawable.guide_second, R.drawable.guide_third, R.drawable.guide_four, R.drawable.guide_second, R.drawable.guide_second_contact)
        else if (DeviceFeatures.isExtendedGuide() || DeviceFeatures.hasContactPage())
            arrayOf(R.drawable.guide_first, R.drawable.guide_second, R.drawable.guide_third, R.drawable.guide_four, R.drawable.guide_second)
        else
            arrayOf(R.drawable.guide_first, R.drawable.guide_second, R.drawable.guide_third, R.drawable.guide_four)
        // This array has one element and is read only at position 0.
        subStepContentResIds = Array(1, { R.string.beginner_guidance_step_first_content_android })
    }

    fun setListener(listener: (Int, Int) -> Unit){
        clickListener = listener
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The object returned by instantiateItem is the inflated page view itself, so an identity
        // check is enough.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated with no parent and attached by addView further down.
        val itemContent = LayoutInflater.from(container.context).inflate(R.layout.item_guide, null, false)
        titleView = itemContent.findViewById(R.id.tv_step_title) as TextView
        contentView = itemContent.findViewById(R.id.tv_step_content) as TextView
        imageView = itemContent.findViewById(R.id.iv_step_content) as ImageView
        subContentView = itemContent.findViewById(R.id.tv_sub_step_content) as TextView
        previousView = itemContent.findViewById(R.id.tv_previous) as TextView
        nextView = itemContent.findViewById(R.id.tv_next) as TextView
        lineView = itemContent.findViewById(R.id.view_line) as View
        // The last page is index pointResIds.size - 1. For example, with 6 pages, position 5 hides
        // "next" and shows only "previous" in the theme color. A middle page shows both buttons
        // and the divider.
        if (position == 0) {
            lineView.visibility = View.GONE
            previousView.visibility = View.GONE
            nextView.visibility = View.VISIBLE
            nextView.setTextColor(themeColor)
        } else if (position == pointResIds.size - 1) {
            lineView.visibility = View.GONE
            previousView.visibility = View.VISIBLE
            nextView.visibility = View.GONE
            previousView.setTextColor(themeColor)
        } else {
            lineView.visibility = View.VISIBLE
            previousView.visibility = View.VISIBLE
            nextView.visibility = View.VISIBLE
            previousView.setTextColor(Color.BLACK)
            nextView.setTextColor(themeColor)
        }
        // Each listener captures its own page's position, so the callback knows which page was
        // tapped.
        previousView.setOnClickListener { clickListener.invoke(position,0) }

        nextView.setOnClickListener { clickListener.invoke(position,1) }

        titleView.text = stepTexts!![position]
        // In both branches the same values go to formatString and to the span list, so each
        // inserted value is colored. Only the argument order differs: address then phone here, and
        // phone then address in the extended guide.
        if (!DeviceFeatures.isExtendedGuide()) {
            if (position == 4) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
            }
            contentView.text = QNSpanUtils.getColorSpans(StringUtils.formatString(appContext, stepContentResIds!![position], address, phone),
                    arrayOf(address, phone), appContext.resources.getColor(R.color.color_4A90E2))
        } else {
            contentView.text = QNSpanUtils.getColorSpans(StringUtils.formatString(appContext, stepContentResIds!![position], phone, address),
                    arrayOf(phone, address), appContext.resources.getColor(R.color.color_4A90E2))
        }
        imageView.setImageBitmap(stepImages!![position])
        // Only the first page shows the sub-content text. On every other page it is hidden.
        if (position == 0) {
            subContentView.visibility = View.VISIBLE
            subContentView.text = container.context.getString(subStepContentResIds!![position])
        } else {
            subContentView.visibility = View.GONE
        }
        // The view is added to the container here because the inflate call above did not attach
        // it.
        container.addView(itemContent)

        return itemContent
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the page view returned by instantiateItem, so the cast holds.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // The count comes from pointResIds, not from the title, content or image lists.
        return pointResIds!!.size
    }
}
