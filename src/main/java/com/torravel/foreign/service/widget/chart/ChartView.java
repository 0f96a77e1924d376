/*
 * Draws a scrollable line chart of ChartData records for one ChartMetric. It keeps three pages of
 * six slots (previous, visible, next), so neighbouring pages are already placed while the user
 * drags. setData, appendData or prependData store records, and updateRange then rescales the
 * values, turns each filled slot into a ChartPoint, rebuilds paths and labels, and reports the
 * selected point to the listener. Touch handling shifts the content by offsetX during a drag, then
 * selects a point on a tap, animates one page through ChartScroller, or snaps back. A page
 * animation's completion shifts the page dates one page and asks the listener for the new page's
 * records.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.service.constant.ChartHelper;
import com.torravel.foreign.service.model.chart.ChartMetric;
import com.torravel.foreign.service.model.chart.ChartPeriod;
import com.torravel.foreign.service.model.chart.ChartData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.ValueFormatter;
import display.DisplayUtils;

public class ChartView extends View {

    /**
     * Slots per page; since stepWidth is plotWidth/5, slots 6 to 11 span exactly from leftX to
     * plotRight, and one page is plotWidth + stepWidth wide.
     */
    public static final int   VISIBLE_STEPS    = 6;
    /**
     * Times three gives the number of period labels outside week mode, one per page.
     */
    public static final int   INITIAL_STEP     = 1;
    /**
     * Divisor in updateRange's headroom: the value range times 2/0.8, that is 2.5 times, is added
     * above the maximum and taken below the minimum.
     */
    public static final float RANGE_RATIO      = 0.8f;
    public static final int   COLOR_WHITE      = 0xffffffff;
    /**
     * Radius of each point's white dot; the coloured centre uses half of it and the selection disc
     * twice it.
     */
    public static final float POINT_RADIUS     = DisplayUtils.dpToPx(3);
    /**
     * Set when the records or the layout change, so the next onDraw reruns updateRange; cleared at
     * the end of updateRange.
     */
    private             boolean dataPending    = false;
    private             Context context;
    private             float   padding;
    private             float   halfPadding;

    // Three pages of records: previous, visible and next.
    private ChartData dataArray[] = new ChartData[VISIBLE_STEPS * 3];
    /**
     * Record just before slot 0; when slot 0 is empty it widens the value range and anchors a
     * dotted line at the left edge.
     */
    private ChartData oldestValue;
    /**
     * Record just after the last slot, used the same way at the right edge.
     */
    private ChartData newestValue;

    private ChartPeriod     chartMode;
    private ChartMetric dataSet;

    /**
     * Points for filled slots only, in slot order; rebuilt by each updateRange.
     */
    private List<ChartPoint> points              = new ArrayList<ChartPoint>(VISIBLE_STEPS * 3);
    private ChartPoint       selectedPoint;
    private ChartPoint       firstDataPoint;
    /**
     * May fall back to firstEdgePoint in buildPaths when no slot holds data.
     */
    private ChartPoint       lastPoint;
    /**
     * Points placed at slot 0 and at the last slot for oldestValue and newestValue when those
     * slots are empty.
     */
    private ChartPoint       firstEdgePoint;
    private ChartPoint       lastEdgePoint;

    private Path xAxisPath;
    private Path curvePath;
    private Path rightLinePath;
    private Path leftLinePath;
    private Path topArrowPath;
    private Path arrowDownPath;
    private Path fillPath;

    /**
     * Screen x of slot 6, the first visible slot; createPoint places every other slot relative to
     * it.
     */
    private float leftX;
    /**
     * y of the bottom axis line; the top line sits at halfPadding, and plotHeight is the span
     * between the two.
     */
    private float plotBottom;
    private float plotWidth;
    private float plotHeight;
    private float plotRight;
    private float topMargin;
    /**
     * x of both arrows; the range labels are drawn 9dp to its right.
     */
    private float arrowX;

    private float pixelsPerValue;
    private float stepWidth;
    private float viewHeight;
    private float maxValue;
    private float minValue;

    private String   topLabel;
    private String   bottomLabel;
    private String[] labels;
    int              selectedColor;
    private float    labelStartX;
    private Date     startDate;
    private Date     endDate;
    /**
     * As buildLabels derives them, prevDate and nextDate start and end the middle page, while
     * startDate starts the first page and endDate ends the last.
     */
    private Date     prevDate;
    private Date     nextDate;

    /**
     * Down position; the drag offset and the tap or swipe distance are measured from it.
     */
    private float        touchDownX;
    private float        downY;
    private float        offsetX;
    /**
     * Position at the previous event, so ACTION_MOVE can compare each step's vertical and
     * horizontal movement.
     */
    private float        lastTouchX;
    private float        lastTouchY;
    private long         touchDownTime;
    private ScrollView   parentScrollView;
    private PathEffect   dashEffect;
    private PathEffect   dotEffect;
    private OnChartScrollListener scrollListener;
    Paint curvePaint;
    Paint dashedPaint;
    Paint dotPaint;
    Paint areaPaint;
    Paint textPaint;
    /**
     * Animates offsetX for page changes; while its running flag is set, touches are ignored and no
     * further animation starts.
     */
    final ChartScroller scroller;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Short 2dp dashes for the middle guide line, and sparser 4dp-on, 5dp-off dashes for the
        // dotted edge lines.
        dashEffect = new DashPathEffect(new float[]{DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(2f)}, 1);
        dotEffect = new DashPathEffect(new float[]{DisplayUtils.dpToPx(4f), DisplayUtils.dpToPx(5f)}, 1);
        padding = DisplayUtils.dpToPx(10);
        halfPadding = padding/2;
        leftX = padding;
        topMargin = DisplayUtils.dpToPx(17);
        scroller = new ChartScroller(this);

    }

    /**
     * A request made while an animation runs is dropped, completion included.
     */
    private void startAnimation(final Runnable completion, float dx) {
        if (!scroller.running) {
            scroller.endAction = completion;
            scroller.startScroll(offsetX, dx);
        }
    }

    private void applyOffset(float offset) {
        setOffset(offset);
        invalidate();
    }


    /**
     * Hit test on x only: a point is hit when x lies within half a step of it, so each point owns
     * a band one step wide and y is ignored. The first hit in slot order is stored, redrawn and
     * reported to the listener.
     */
    private boolean selectPointAt(float x, float y) {
        float inset = stepWidth/2;
        for (int i = 0, pointsSize = points.size(); i < pointsSize; i++) {
            ChartPoint point = points.get(i);
            if (x > point.x - inset && x < point.x + inset) {
                selectedPoint = point;
                postInvalidate();
                scrollListener.onPointSelected(selectedPoint);
                return true;
            }
        }
        return false;
    }

    void setOffset(float offset) {
        this.offsetX = offset;
    }

    private void resetOffset() {
        setOffset(0);
        invalidate();
    }

    /**
     * Finds the value extremes, adds headroom, rebuilds every point from dataArray, then rebuilds
     * paths and labels. It needs the geometry and paints from layoutChart, and the listener must
     * already be set.
     */
    private void updateRange() {
        float maximum = 0;
        float minimum = Float.MAX_VALUE;

        for (ChartData value : dataArray) {
            if (value != null) {
                if (value.getValue(dataSet) > maximum) {
                    maximum = value.getValue(dataSet);
                }
                if (value.getValue(dataSet) < minimum) {
                    minimum = value.getValue(dataSet);
                }
            }
        }
        // Edge records count only when their neighbouring slot is empty, matching the edge points
        // buildPaths creates.
        if (dataArray[0] == null && oldestValue != null) {
            if (oldestValue.getValue(dataSet) > maximum) {
                maximum = oldestValue.getValue(dataSet);
            }
            if (oldestValue.getValue(dataSet) < minimum) {
                minimum = oldestValue.getValue(dataSet);
            }
        }
        if (dataArray[dataArray.length - 1] == null && newestValue != null) {
            if (newestValue.getValue(dataSet) > maximum) {
                maximum = newestValue.getValue(dataSet);
            }
            if (newestValue.getValue(dataSet) < minimum) {
                minimum = newestValue.getValue(dataSet);
            }
        }
        // When no value exceeds zero, the labels are blanked and maxValue and minValue keep their
        // previous values.
        if (maximum != 0) {
            // Equal extremes would give a zero range; widening by one each way keeps the scale
            // finite, e.g. 5 and 5 become 6 and 4.
            if (maximum == minimum) {
                maximum += 1;
                minimum -= 1;
            }

            // With maximum 10 and minimum 6, the range 4 gives rangeL 10, so the axis runs from 20
            // down to -4, clamped to 0.
            double rangeL = (maximum - minimum) * 2 / RANGE_RATIO;
            maxValue = (float) (maximum + rangeL);
            minValue = (float) (minimum - rangeL);
            if (minValue < 0) {
                minValue = 0;
            }
            topLabel = ValueFormatter.formatSpecialValue(maxValue);
            bottomLabel = ValueFormatter.formatSpecialValue(minValue);
        } else {
            topLabel = "";
            bottomLabel = "";
        }

        // createPoint depends on this scale, so it must be set before any point is made.
        pixelsPerValue = plotHeight/(maxValue - minValue);
        points.clear();
        firstDataPoint = null;
        lastPoint = null;
        lastEdgePoint = null;
        firstEdgePoint = null;
        selectedPoint = null;

        // The selected point ends as the last filled slot of the middle page, indexes 6 to 11, or
        // null when that page is empty.
        for (int i = 0; i < dataArray.length; i++) {
            if (dataArray[i] != null) {
                ChartPoint point = createPoint(i, dataArray[i].getValue(dataSet));
                points.add(point);
                point.data = dataArray[i];
                if (firstDataPoint == null) {
                    firstDataPoint = point;
                }
                lastPoint = point;

                if (i >= VISIBLE_STEPS && i < VISIBLE_STEPS*2) {
                    selectedPoint = point;
                }
            }
        }

        buildPaths();
        // The listener is called even when selectedPoint is null.
        scrollListener.onPointSelected(selectedPoint);
        buildLabels();
        dataPending = false;
    }

    /**
     * Builds the bottom labels and the x where drawing of them starts.
     */
    private void buildLabels() {
        if (prevDate == null) {
            // Only the first call after setData derives prevDate and nextDate from startDate;
            // after that, the scroll completions move them.
            nextDate = ChartHelper.getPeriodEnd(this.prevDate = DateUtils.addDays(ChartHelper.getPeriodEnd(startDate, chartMode), 1), chartMode);
        }
        // One day-of-month label per slot, on consecutive days from startDate; labelStartX is the
        // x of slot 0, so each label lines up with its slot.
        if (chartMode == ChartPeriod.WEEK) {
            labels = new String[VISIBLE_STEPS * 3];

            Date day = startDate;

            for (int i = 0; i < labels.length; i++) {
                labels[i] = day.getDate() + "";
                day = DateUtils.addDays(day, 1);
            }
            labelStartX = leftX - stepWidth*VISIBLE_STEPS;


        } else {
            // Other modes get one label per page, each page's end date; the day before prevDate is
            // the end of the first page.
            labels = new String[INITIAL_STEP*3];
            Date beforeEndDate = DateUtils.addDays(prevDate, -1);
            labels[0] = ChartHelper.formatPeriodLabel(context, beforeEndDate, chartMode);
            labels[1] = ChartHelper.formatPeriodLabel(context, nextDate, chartMode);
            labels[2] = ChartHelper.formatPeriodLabel(context, endDate, chartMode);

            labelStartX = leftX - DisplayUtils.dpToPx(75);
        }
    }

    /**
     * Recomputes geometry, paths and paints only when the height changes, returning true if it
     * did; a change of width alone keeps the old values. It must run before updateRange, because
     * buildPaths sets a shader on the areaPaint created here.
     */
    private boolean layoutChart(float width, float height) {
        if (this.viewHeight == height) return false;
        this.viewHeight = height;

        plotWidth = width - padding*2;
        // Leaves room below the plot for the slot labels.
        plotBottom = height - topMargin - padding*2;
        plotHeight = plotBottom - halfPadding;
        plotRight = width - padding;
        // Five steps across plotWidth put six slots in the visible plot.
        stepWidth = plotWidth/5;

        xAxisPath = new Path();
        // Dashed guide halfway between the top line at halfPadding and the bottom line.
        xAxisPath.moveTo(plotRight, (plotBottom + halfPadding)/2);
        xAxisPath.lineTo(leftX, (plotBottom + halfPadding)/2);

        float arrowSize = DisplayUtils.dpToPx(6);
        arrowX = width - DisplayUtils.dpToPx(50);
        // 1.732 approximates the square root of 3, so each arrow is an equilateral triangle of
        // side 2 * arrowSize; the top one points up at halfPadding, the bottom one down at
        // plotBottom.
        float y = 1.732f*arrowSize;
        topArrowPath = new Path();
        topArrowPath.moveTo(arrowX, halfPadding);
        topArrowPath.lineTo(arrowX - arrowSize, halfPadding + y);
        topArrowPath.lineTo(arrowX + arrowSize, halfPadding + y);
        topArrowPath.close();
        arrowDownPath = new Path();
        arrowDownPath.moveTo(arrowX, plotBottom);
        arrowDownPath.lineTo(arrowX - arrowSize, plotBottom - y);
        arrowDownPath.lineTo(arrowX + arrowSize, plotBottom - y);
        arrowDownPath.close();

        textPaint = new Paint();
        textPaint.setColor(COLOR_WHITE);
        textPaint.setAntiAlias(true);

        dashedPaint = new Paint();
        dashedPaint.setColor(COLOR_WHITE);
        dashedPaint.setAntiAlias(true);
        dashedPaint.setPathEffect(dashEffect);
        dashedPaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        dashedPaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint();
        dotPaint.setColor(COLOR_WHITE);
        dotPaint.setAntiAlias(true);
        dotPaint.setPathEffect(dotEffect);
        dotPaint.setStyle(Paint.Style.STROKE);

        curvePaint = new Paint();
        curvePaint.setColor(COLOR_WHITE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(DisplayUtils.dpToPx(1));

        areaPaint = new Paint();
        areaPaint.setColor(COLOR_WHITE);
        areaPaint.setAntiAlias(true);

        return true;
    }

    private void buildRightLine() {
        rightLinePath = new Path();
        rightLinePath.moveTo(lastEdgePoint.x, lastEdgePoint.y);
        leftLinePath.lineTo(lastPoint.x, lastPoint.y);
    }

    /**
     * Maps a slot and value to coordinates before the scroll translation: slot 6 lands on leftX
     * and slots are one stepWidth apart, so slots 0 to 5 lie one page left. A value equal to
     * minValue lands on plotBottom, and larger values sit higher.
     */
    private ChartPoint createPoint(int index, float value) {
        float x = this.leftX + (index - VISIBLE_STEPS) * this.stepWidth;
        float y = plotBottom - pixelsPerValue*(value - minValue);
        return new ChartPoint(x, y);
    }


    /**
     * With no later data the drag is undone. Otherwise the content slides left by one page width;
     * the completion moves each page date one page later and gives the listener the range of the
     * newly needed last page.
     */
    private void scrollForward() {
        if (!canScrollForward()) {
            resetOffset();
            return;
        }
        startAnimation(new Runnable() {
            @Override
            public void run() {
                startDate = prevDate;
                prevDate = DateUtils.addDays(nextDate, 1);
                nextDate = endDate;
                // The new last page starts the day after the old endDate.
                Date date = DateUtils.addDays(endDate, 1);
                endDate = ChartHelper.getPeriodEnd(date, chartMode);
                scrollListener.onScrolledForward(date, endDate);
            }
        }, -plotWidth - stepWidth);
    }

    /**
     * Mirror of scrollForward: slides right by one page, and the completion moves the dates one
     * page earlier.
     */
    private void scrollBackward() {
        if (!canScrollBackward()) {
            resetOffset();
            return;
        }
        startAnimation(new Runnable() {
            @Override
            public void run() {
                endDate = nextDate;
                nextDate = DateUtils.addDays(prevDate, -1);
                prevDate = startDate;
                // The new first page starts one period before the old startDate and ends at that
                // period's end; the listener receives both.
                startDate = ChartHelper.shiftDate(startDate, chartMode, -1);
                Date dateB = ChartHelper.getPeriodEnd(startDate, chartMode);
                scrollListener.onScrolledBackward(startDate, dateB);
            }
        }, plotWidth + stepWidth);
    }

    /**
     * Dotted line from the left edge point to the first data point.
     */
    private void buildLeftLine() {
        leftLinePath = new Path();
        leftLinePath.moveTo(firstEdgePoint.x, firstEdgePoint.y);
        leftLinePath.lineTo(firstDataPoint.x, firstDataPoint.y);
    }

    /**
     * Builds the curve, the area under it and the dotted edge lines. It relies on updateRange
     * having cleared the edge points and set firstDataPoint and lastPoint.
     */
    void buildPaths() {
        rightLinePath = null;
        leftLinePath = null;

        // An edge point stands in slot 0 only when that slot has no record of its own.
        if (dataArray[0] == null && oldestValue != null) {
            firstEdgePoint = createPoint(0, oldestValue.getValue(dataSet));

            if (firstDataPoint != null) {
                buildLeftLine();
            }
        }
        if (dataArray[dataArray.length - 1] == null && newestValue != null) {
            lastEdgePoint = createPoint(dataArray.length - 1, newestValue.getValue(dataSet));

            // With no data points, the right dotted line runs straight to the left edge point, or
            // is skipped if that is also absent.
            if (lastPoint == null) {
                lastPoint = firstEdgePoint;
            }

            if (lastPoint != null) {
                rightLinePath = new Path();
                rightLinePath.moveTo(lastEdgePoint.x, lastEdgePoint.y);
                rightLinePath.lineTo(lastPoint.x, lastPoint.y);
            }
        }

        curvePath = new Path();
        fillPath = new Path();

        // top and bottom track the smallest and largest y along the fill outline to bound the
        // gradient; without a left edge they start at the plot's top and bottom lines.
        float top = firstEdgePoint == null ? halfPadding : firstEdgePoint.y;
        float bottom = firstEdgePoint == null ? plotBottom : firstEdgePoint.y;

        if (firstDataPoint != null) {
            curvePath.moveTo(firstDataPoint.x, firstDataPoint.y);
        }
        if (firstEdgePoint != null) {
            fillPath.moveTo(firstEdgePoint.x, firstEdgePoint.y);
        } else if (firstDataPoint != null) {
            fillPath.moveTo(firstDataPoint.x, firstDataPoint.y);
        }

        // A single point gets only a move in curvePath, so just its dot shows, while the fill
        // still reaches it.
        if (points.size() == 1) {
            fillPath.lineTo(firstDataPoint.x, firstDataPoint.y);
            float y = firstDataPoint.y;
            if (top > y) {
                top = y;
            }
            if (bottom < y) {
                bottom = y;
            }
        } else {
            for (int i = 0; i < points.size(); i++) {
                float y = points.get(i).y;
                if (top > y) {
                    top = y;
                }
                if (bottom < y) {
                    bottom = y;
                }
                ChartPoint point = points.get(i);
                curvePath.lineTo(point.x, point.y);
                fillPath.lineTo(point.x, point.y);
            }
        }

        // The fill drops from the last outline point straight down to bottom, runs back to the
        // first x and closes, so the largest y found bounds it from below.
        if (lastEdgePoint != null) {
            float y = lastEdgePoint.y;
            if (top > y) {
                top = y;
            }
            if (bottom < y) {
                bottom = y;
            }
            fillPath.lineTo(lastEdgePoint.x, y);
            fillPath.lineTo(lastEdgePoint.x, bottom);
        } else if (lastPoint != null) {
            fillPath.lineTo(lastPoint.x, bottom);
        }

        if (firstEdgePoint != null) {
            fillPath.lineTo(firstEdgePoint.x, bottom);
        } else if (firstDataPoint != null) {
            fillPath.lineTo(firstDataPoint.x, bottom);
        }

        fillPath.close();
        // Vertical gradient from translucent white at top to fully transparent at bottom.
        LinearGradient linearGradient = new LinearGradient(0, top, 0, bottom, new int[]{0x60FFFFFF,0x00FFFFFF},null, Shader.TileMode.REPEAT);
        areaPaint.setShader(linearGradient);
    }

    /**
     * onTouchEvent passes the drag's total x and y displacement here, not a measured velocity. A
     * mainly horizontal move counts when it exceeds 10dp, or when its speed in dp per millisecond
     * since touch down exceeds 0.3; e.g. 8dp in 20ms gives 0.4 and pages. A rightward move pages
     * backward, a leftward one forward. Returns false when nothing started, so the caller snaps
     * back.
     */
    public boolean onFling(float velocityX, float velocityY) {

        float xVel = Math.abs(velocityX);
        float yVel = Math.abs(velocityY);
        boolean detected = xVel > yVel;

        if (detected) {
            if (xVel > DisplayUtils.dpToPx(10) || xVel/DisplayUtils.dpToPx(1)/(System.currentTimeMillis() - touchDownTime) > 0.3) {
                if (velocityX > 0) {
                    scrollBackward();
                } else {
                    scrollForward();
                }
            } else {
                detected = false;
            }
        }

        return detected;
    }

    /**
     * Drawn before the translation, so the axes stay fixed while content scrolls; the stroke width
     * set here stays on the shared textPaint.
     */
    void drawAxes(Canvas canvas) {
        Paint paint = textPaint;
        paint.setStrokeWidth(DisplayUtils.dpToPx(2));
        canvas.drawLine(leftX, halfPadding, plotRight, halfPadding, paint);
        canvas.drawLine(leftX, plotBottom, plotRight, plotBottom, paint);
        canvas.drawPath(topArrowPath, paint);
        canvas.drawPath(arrowDownPath, paint);
        canvas.drawPath(xAxisPath, dashedPaint);
    }

    /**
     * Replaces the records and dates and defers processing to the next onDraw through dataPending.
     * Clearing prevDate makes buildLabels derive the middle page's dates anew from startDate;
     * newestValue comes back only through appendData or prependData.
     */
    public void setData(ChartMetric dataSet, ChartData[] data, ChartData lastData, Date dateA, Date dateB) {
        this.dataArray = data;
        this.dataSet = dataSet;
        this.oldestValue = lastData;
        this.startDate = dateA;
        this.endDate = dateB;
        leftLinePath = null;
        rightLinePath = null;
        selectedPoint = null;
        newestValue = null;
        prevDate = null;
        dataPending = true;
        postInvalidate();
    }

    /**
     * Returns this for chaining; the colour fills each point's centre.
     */
    public ChartView setChartMode(ChartPeriod chartMode) {
        this.chartMode = chartMode;
        selectedColor = getResources().getColor(chartMode.getColorRes());
        return this;
    }

    /**
     * Spacing matches buildLabels: one step apart in week mode, one page apart otherwise. Week
     * mode leaves the shared paint at 15sp, left-aligned.
     */
    void drawLabels(Canvas canvas) {
        Paint paint = this.textPaint;
        if (labels == null) return;

        paint.setColor(COLOR_WHITE);

        if (chartMode == ChartPeriod.WEEK) {
            paint.setTextSize(DisplayUtils.spToPx(13));
            float x = labelStartX;
            float y = plotBottom + paint.getTextSize();
            paint.setTextAlign(Paint.Align.CENTER);
            for (String label : labels) {
                if (label != null) {
                    canvas.drawText(label, x, y, paint);
                }
                x += stepWidth;
            }
            paint.setTextSize(DisplayUtils.spToPx(15));
            paint.setTextAlign(Paint.Align.LEFT);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(DisplayUtils.spToPx(20));
            float x = labelStartX;
            float y = plotBottom + paint.getTextSize();
            for (String label : labels) {
                if (label != null) {
                    canvas.drawText(label, x, y, paint);
                }
                x += plotWidth + stepWidth;
            }
        }
    }

    /**
     * The curve is stroked, the area under it filled with the gradient, and the edge lines dotted.
     */
    void drawCurves(Canvas canvas) {
        if (curvePath == null) return;
        canvas.drawPath(curvePath, curvePaint);
        canvas.drawPath(fillPath, areaPaint);
        Paint paint = dotPaint;
        if (leftLinePath != null) {
            canvas.drawPath(leftLinePath, paint);
        }
        if (rightLinePath != null) {
            canvas.drawPath(rightLinePath, paint);
        }
    }

    /**
     * Range labels beside the arrows, drawn outside the translation so they stay in place.
     */
    void drawTitles(Canvas canvas) {
        Paint paint = textPaint;
        if (topLabel != null) {
            paint.setTextSize(DisplayUtils.spToPx(10));
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(topLabel, arrowX + DisplayUtils.dpToPx(9), halfPadding + DisplayUtils.dpToPx(11), paint);
        }
        if (bottomLabel != null) {
            paint.setTextSize(DisplayUtils.spToPx(10));
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(bottomLabel, arrowX + DisplayUtils.dpToPx(9), plotBottom - DisplayUtils.dpToPx(3), paint);
        }
    }

    /**
     * Each point is a white dot with a centre in the mode colour; the selected point then gets a
     * white disc of twice the radius over it, and the paint ends white again.
     */
    void drawPoints(Canvas canvas) {
        Paint paint = this.textPaint;
        for (ChartPoint point : points) {
            paint.setColor(COLOR_WHITE);
            canvas.drawCircle(point.x, point.y, POINT_RADIUS, paint);
            paint.setColor(selectedColor);
            canvas.drawCircle(point.x, point.y, POINT_RADIUS/2, paint);
        }
        paint.setColor(COLOR_WHITE);
        if (selectedPoint != null) {
            canvas.drawCircle(selectedPoint.x, selectedPoint.y, 2 * POINT_RADIUS, paint);
        }

    }

    /**
     * Mirror of appendData: each record moves six slots right and copy fills from slot 0. The last
     * page is dropped, and since the loop runs from the end, that page's lowest-index record, the
     * one just after the kept pages, becomes newestValue. lastValue becomes oldestValue before
     * everything is rebuilt.
     */
    public void prependData(ChartData[] copy, ChartData lastValue) {
        // Shift the existing records right to make room for the older ones.
        ChartData[] newArr = new ChartData[dataArray.length];
        ChartData last = null;

        for (int i = dataArray.length - 1; i >= 0; i--) {
            if (dataArray[i] != null) {
                if (i >= dataArray.length - VISIBLE_STEPS) {
                    last = dataArray[i];
                } else {
                    newArr[i + VISIBLE_STEPS] = dataArray[i];
                }
            }

        }

        // If the dropped page was empty, newestValue keeps its previous value.
        if (last != null) {
            newestValue = last;
        }

        // copy is written from slot 0 and overwrites shifted records if it is longer than six.
        System.arraycopy(copy, 0, newArr, 0, copy.length);
        dataArray = newArr;
        oldestValue = lastValue;
        updateRange();
        postInvalidate();
    }


    /**
     * Drops the first page: every record moves six slots left, the last filled slot of the dropped
     * page becomes oldestValue, and copy is written from slot 12. lastValue becomes newestValue,
     * then range, points and labels are rebuilt at once.
     */
    public void appendData(ChartData[] copy, ChartData lastValue) {
        ChartData[] newArr = new ChartData[dataArray.length];
        ChartData last = null;

        for (int i = 0; i < dataArray.length; i++) {
            if (dataArray[i] != null) {
                if (i < VISIBLE_STEPS) {
                    last = dataArray[i];
                } else {
                    newArr[i - VISIBLE_STEPS] = dataArray[i];
                }
            }
        }

        if (last != null) {
            oldestValue = last;
        }

        System.arraycopy(copy, 0, newArr, VISIBLE_STEPS*2, copy.length);

        dataArray = newArr;
        newestValue = lastValue;
        updateRange();
        postInvalidate();
    }

    /**
     * A height change recomputes the geometry; if points already exist, their coordinates are
     * stale, so updateRange reruns.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (layoutChart(getWidth(), getHeight()) && curvePath != null) {
            dataPending = true;
        }
        if (dataPending) {
            updateRange();
        }
        drawAxes(canvas);
        // Curves, points and labels move with the drag offset.
        canvas.save();
        canvas.translate(offsetX, 0);

        drawCurves(canvas);
        drawPoints(canvas);
        drawLabels(canvas);
        canvas.restore();

        drawTitles(canvas);
    }

    /**
     * Touches are ignored during a page animation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scroller.running) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Compared with the previous event, not the down point; a mostly vertical step
                // lets the ScrollView take over, a horizontal one blocks it and drags content by
                // the distance from touch down.
                if (Math.abs(y - lastTouchY) > Math.abs(x - lastTouchX)) {
                    setParentScrollAble(true);
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    return true;
                }
                setParentScrollAble(false);
                applyOffset(x - touchDownX);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long touchTime = System.currentTimeMillis();

                float dx = event.getX() - touchDownX;
                // Under 4dp of travel within 100ms counts as a tap; anything else is tested as a
                // page swipe.
                if (Math.abs(dx) < DisplayUtils.dpToPx(4) && touchTime - touchDownTime < 100) {
                    // A short tap selects the point under the finger.
                    selectPointAt(event.getX(), event.getY());
                    resetOffset();
                } else {
                    float dy = event.getY() - downY;
                    boolean detected = onFling(dx, dy);

                    if (!detected) {
                        resetOffset();
                    }
                }

        }
        // Also runs for ACTION_DOWN, so the first move compares against the down position.
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        return true;
    }

    /**
     * A slot counts as empty when it is null or its value is exactly zero; start is inclusive, end
     * exclusive.
     */
    private boolean isRangeEmpty(int start, int end) {
        for (int i = start; i < end; i++) {
            if (dataArray[i] != null && dataArray[i].getValue(dataSet) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Forward paging needs a record beyond the array or a non-zero record in the last page.
     */
    private boolean canScrollForward() {
        return newestValue != null || !isRangeEmpty(VISIBLE_STEPS * 2, dataArray.length);
    }

    /**
     * Backward paging needs a record before slot 0 or a non-zero record in the first page.
     */
    private boolean canScrollBackward() {
        return oldestValue != null || !isRangeEmpty(0, VISIBLE_STEPS);
    }

    /**
     * Passing true lets the parent intercept; false keeps the gesture in the chart.
     */
    private void setParentScrollAble(boolean flag) {
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }

    public ChartView setScrollListener(OnChartScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public ChartView setScrollView(ScrollView scrollView) {
        parentScrollView = scrollView;
        return this;
    }

    /**
     * Receives the selected point, possibly null after a rebuild, and the start and end dates of
     * the page to load after each paging animation.
     */
    public interface OnChartScrollListener {
        void onPointSelected(ChartPoint selectedPoint);

        void onScrolledBackward(Date startDate, Date endDate);

        void onScrolledForward(Date startDate, Date endDate);
    }
}
