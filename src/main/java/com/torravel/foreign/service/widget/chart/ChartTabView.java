/*
 * Displays six metric icons in a single six-column grid row with an underline bar beneath them.
 * Tapping an icon moves the bar, records the index, tells the listener and refreshes the adapter.
 * setColor tints the icons and the bar together.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;
import com.torravel.foreign.service.view.adapter.ImageTabAdapter;

public class ChartTabView extends FrameLayout {
    @BindView(R.id.indexImageRly)
    RecyclerView indexImageRly;
    @BindView(R.id.bottomLineView)
    ChartTabsBottomLineView bottomLineView;

    ImageTabAdapter adapter;
    int curIndex = 0;


    OnTabChangeListener listener;

    int tabCount;

    public ChartTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.chart_tab_view, this, true);
        ButterKnife.bind(this, v);
        // Six columns and six icons put every tab on one row.
        indexImageRly.setLayoutManager(new GridLayoutManager(context, 6));

        adapter = new ImageTabAdapter(new int[]{R.drawable.chart_tabs_1_weight, R.drawable.chart_tabs_2_bmi,
                R.drawable.chart_tabs_3_bodyfat, R.drawable.chart_tabs_4_water, R.drawable.chart_tabs_5_muscle, R.drawable.chart_tabs_6_bmr});

        indexImageRly.setAdapter(adapter);
        adapter.setListener(new ImageTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bottomLineView.setPosition(position);
                curIndex = position;
                // The listener is called without a null check, so setOnTabChangeListener has to be
                // called before the first tap.
                listener.onTabSelected(position);
                adapter.refresh();
            }
        });

        // The bar divides its width by this count in onDraw, so the count must match the six
        // icons. A width of 1080 pixels gives 180 per tab.
        bottomLineView.setTabCount(6);
    }

    /**
     * Returns this so the call can be chained with setOnTabChangeListener.
     */
    public ChartTabView setColor(int color) {
        this.tabCount = color;
        bottomLineView.setLineColor(color);
        adapter.setTintColor(color);
        return this;
    }


    public ChartTabView setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }


    public interface OnTabChangeListener {
        public void onTabSelected(int index);
    }


    public ImageTabAdapter getAdapter() {
        return adapter;
    }

    public int getCurIndex() {
        return curIndex;
    }
}
