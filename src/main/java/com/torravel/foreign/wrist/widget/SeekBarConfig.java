/*
 * Collects display settings for a BubbleSeekBar through chained setters, each of which stores one
 * value (or a few related ones) and returns this. apply() then passes the whole config to the seek
 * bar it was created for. Some setters fill more than one field, so call order matters: a later,
 * narrower setter overrides what an earlier, broader one wrote. Size values such as bubble width,
 * section text size and tick width are converted with DisplayUtils.spToPx before storing, so their
 * getters return pixels.
 */
package com.torravel.foreign.wrist.widget;

import display.DisplayUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public class SeekBarConfig {

    /**
     * Fields are package-private, so code in this package can read them directly; the getters
     * return the same stored values.
     */
    int maxValue;
    float minValue;
    int progressColor;

    int trackColor;
    int secondaryColor;

    int themeColor;
    int thumbColor;
    int thumbRadius;

    /**
     * Every boolean flag starts false, and only its enable method changes it, always to true;
     * nothing in this class sets a flag back to false.
     */
    boolean showBubble;
    boolean showProgressText;
    boolean showSectionMark;
    boolean showFloatingBubble;
    boolean alwaysShowBubble;
    boolean highlightEnabled;


    int bubbleColor;
    int textColor;

    int bubbleWidth;
    float bubbleOffset;
    float labelOffset;

    int sectionColor;

    int tickWidth;
    int sectionMarkColor;

    boolean showSectionText;
    int sectionTextSize;
    int sectionStep;
    int sectionTextColor;

     boolean touchEnabled;

    /**
     * The seek bar that receives this config when apply() is called.
     */
    private BubbleSeekBar seekBar;

    boolean showTickMarks;

    int sectionStart;

    /**
     * Package-private, so only code in this package can create a config bound to a seek bar.
     */
    SeekBarConfig(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * Sets the minimum value of the seek bar and the label offset.
     *
     * @param minValue The minimum value.
     * @return This instance of the configuration object for chaining.
     */
    public SeekBarConfig setMinValue(float minValue) {
        // Also overwrites labelOffset with the same value, so call setLabelOffset after this to
        // keep a different offset. For example, setMinValue(5) then setLabelOffset(2) leaves
        // minValue 5 and labelOffset 2, while the reverse order leaves both at 5.
        this.minValue = minValue;
        labelOffset = minValue;
        return this;
    }

    public SeekBarConfig setThemeColor(@ColorInt int color) {
        // Also copies the color into bubbleColor and sectionMarkColor. A later setBubbleColor or
        // setSectionMarkColor overrides the theme for that part, and one made earlier is
        // overwritten here.
        this.themeColor = color;
        this.thumbRadius = color;
        this.bubbleColor = color;
        this.sectionMarkColor = color;
        return this;
    }

    /**
     * Sets the secondary color and the track color of the seek bar.
     *
     * @param color The secondary color.
     * @return This instance of the configuration object for chaining.
     */
    public SeekBarConfig setSecondaryColor(@ColorInt int color) {
        // trackColor is overwritten too, so a separate track color must be set with setTrackColor
        // after this call.
        this.secondaryColor = color;
        this.trackColor = color;
        return this;
    }


    public boolean isShowBubble() {
        return showBubble;
    }

    public boolean isShowProgressText() {
        return showProgressText;
    }

    public boolean isShowSectionMark() {
        return showSectionMark;
    }

    public boolean isShowSectionText() {
        return showSectionText;
    }

    public boolean isAlwaysShowBubble() {
        return alwaysShowBubble;
    }

    public boolean isShowFloatingBubble() {
        return showFloatingBubble;
    }

    public boolean isShowTickMarks() {
        return showTickMarks;
    }

    public SeekBarConfig setBubbleOffset(float bubbleOffset) {
        this.bubbleOffset = bubbleOffset;
        return this;
    }

    public SeekBarConfig setLabelOffset(float labelOffset) {
        this.labelOffset = labelOffset;
        return this;
    }

    public SeekBarConfig setThumbColor(int thumbColor) {
        this.thumbColor = DisplayUtils.dpToPx(thumbColor);
        return this;
    }


    public SeekBarConfig setTrackColor(@ColorInt int trackColor) {
        this.trackColor = trackColor;
        return this;
    }

    public SeekBarConfig setSectionStart(@IntRange(from = 1L) int sectionStart) {
        this.sectionStart = sectionStart;
        return this;
    }

    /**
     * The same unchecked lower bound of 1 applies here as in setSectionStart.
     */
    public SeekBarConfig setMaxValue(@IntRange(from = 1L) int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public SeekBarConfig setSectionStep(int sectionStep) {
        this.sectionStep = sectionStep;
        return this;
    }

    public SeekBarConfig enableProgressText() {
        this.showProgressText = true;
        return this;
    }

    public SeekBarConfig setBubbleWidth(int bubbleWidth) {
        // Given in sp and stored in pixels, so getBubbleWidth returns the converted value, not the
        // argument.
        this.bubbleWidth = DisplayUtils.spToPx(bubbleWidth);
        return this;
    }

    public SeekBarConfig enableSectionMark() {
        this.showSectionMark = true;
        return this;
    }

    public SeekBarConfig setSectionColor(int sectionColor) {
        this.sectionColor = DisplayUtils.dpToPx(sectionColor);
        return this;
    }

    public SeekBarConfig enableFloatingBubble() {
        this.showFloatingBubble = true;
        return this;
    }

    public SeekBarConfig enableSectionText() {
        this.showSectionText = true;
        return this;
    }

    public SeekBarConfig enableAlwaysShowBubble() {
        this.alwaysShowBubble = true;
        return this;
    }

    public SeekBarConfig setThumbRadius(@ColorInt int thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    public SeekBarConfig setBubbleColor(@ColorInt int bubbleColor) {
        this.bubbleColor = bubbleColor;
        return this;
    }

    public SeekBarConfig setTextColor(int textColor) {
        this.textColor = DisplayUtils.dpToPx(textColor);
        return this;
    }

    public SeekBarConfig setSectionTextSize(int sectionTextSize) {
        // Converted from sp to pixels on the way in, like the bubble width.
        this.sectionTextSize = DisplayUtils.spToPx(sectionTextSize);
        return this;
    }

    public SeekBarConfig enableTickMarks() {
        this.showTickMarks = true;
        return this;
    }

    public SeekBarConfig setSectionTextColor(int sectionTextColor) {
        this.sectionTextColor = DisplayUtils.dpToPx(sectionTextColor);
        return this;
    }

    public SeekBarConfig enableHighlight() {
        this.highlightEnabled = true;
        return this;
    }

    public int getBubbleWidth() {
        return bubbleWidth;
    }

    public int getThumbRadius() {
        return thumbRadius;
    }

    public float getLabelOffset() {
        return labelOffset;
    }

    public int getSectionColor() {
        return sectionColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSectionTextSize() {
        return sectionTextSize;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public int getSectionTextColor() {
        return sectionTextColor;
    }

    public SeekBarConfig enableTouch() {
        this.touchEnabled = true;
        return this;
    }

    public SeekBarConfig setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    public SeekBarConfig setSectionMarkColor(@ColorInt int sectionMarkColor) {
        this.sectionMarkColor = sectionMarkColor;
        return this;
    }

    public SeekBarConfig setTickWidth(int tickWidth) {
        // Also stored in pixels after spToPx, so getTickWidth returns pixels.
        this.tickWidth = DisplayUtils.spToPx(tickWidth);
        return this;
    }

    /**
     * Setters only change fields on this object; this call is the step that hands them to the seek
     * bar, so changes made after it are not passed on unless apply() is called again.
     */
    public void apply() {
        seekBar.applyConfig(this);
    }

    public SeekBarConfig enableBubble() {
        this.showBubble = true;
        return this;
    }

    public int getSectionMarkColor() {
        return sectionMarkColor;
    }
    public int getTickWidth() {
        return tickWidth;
    }
    public int getProgressColor() {
        return progressColor;
    }

    public float getBubbleOffsetValue() {
        return bubbleOffset;
    }

    public float getMinValue() {
        return minValue;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getThumbColor() {
        return thumbColor;
    }
    public int getSectionStart() {
        return sectionStart;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getSectionStep() {
        return sectionStep;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }
    public int getSecondaryColor() {
        return secondaryColor;
    }


}
