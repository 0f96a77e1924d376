/*
 * Animates a chart's horizontal offset by building a list of offsets up front and posting one per
 * frame to the view's message queue. When the list runs out, a pending end action runs once, is
 * cleared, and the offset snaps back to zero.
 */
package com.torravel.foreign.service.widget.chart;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

public class ChartScroller {
    static final long FRAME_DELAY = 25;
    static final float STEP_SIZE = DisplayUtils.dpToPx(20f);
    ChartView chartView;
    int index;
    Runnable endAction;
    volatile boolean running;

    public ChartScroller(ChartView chartView) {
        this.chartView = chartView;
    }

    final List<Float> offsets = new ArrayList<>();

    Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if(index < offsets.size()) {
                chartView.setOffset(offsets.get(index++));
                chartView.invalidate();
                chartView.postDelayed(stepRunnable, FRAME_DELAY);
            }else if(endAction != null) {
                endAction.run();
                endAction = null;
                chartView.setOffset(0);
                chartView.invalidate();
                running = false;
            }
        }
    };

    void startScroll(float start, float end){
        // Removing the pending frame first keeps a single chain of posted steps; otherwise two
        // chains would advance the same index together.
        if(running) {
            chartView.removeCallbacks(stepRunnable);
        }
        // For start 0, end 50 and a step of 20 px, the loop queues 20 then 40 and stops because 40
        // is within one step of 50, so the end value itself is never queued.
        float step = end - start > 0 ? STEP_SIZE : - STEP_SIZE;
        offsets.clear();
        index = 0;
        do {
            start += step;
            offsets.add(start);
        } while (Math.abs(start - end) > STEP_SIZE);
        running = true;
        chartView.post(stepRunnable);
    }
}
