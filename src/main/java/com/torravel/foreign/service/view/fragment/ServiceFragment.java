/*
 * Shows the chart metrics as a list and, when one is tapped, swaps in a trend chart for that
 * metric and hides the list. The user id and the friend flag come from the arguments newInstance
 * sets; without arguments the user id is 0 and the back button stays hidden. CHART_INDEX maps each
 * list position to the chart's metric index, so it must follow ChartMetric's order.
 */
package com.torravel.foreign.service.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.fragment.BaseFragment;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.service.constant.ChartHelper;
import com.torravel.foreign.service.model.chart.ChartMetric;

/**
 * Charts tab: lists the metrics a chart can plot. Opened for a member (newInstance), the back
 * button closes the host screen.
 */
public class ServiceFragment extends BaseFragment {

    public static ServiceFragment newInstance(boolean isMale, long serverId) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putLong(ChartHelper.KEY_USER_ID, serverId);
        // Setting the friend flag is what makes initTitleBar show the back button.
        args.putBoolean(ChartHelper.KEY_IS_FRIEND, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_fragment;
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitleText(getString(R.string.TabBar_charts));
        boolean isFriend = getArguments() != null && getArguments().getBoolean(ChartHelper.KEY_IS_FRIEND);
        titleBar.getBackBtn().setVisibility(isFriend ? View.VISIBLE : View.GONE);
        titleBar.getBackBtn().setOnClickListener(v -> finish());
        // The history of the charted user opens from the title bar (0: the current user).
        titleBar.setRightImage(R.drawable.history_entry);
        titleBar.getRightIv().setOnClickListener(v -> startActivity(NewHistoryActivity.Companion.getCallIntent(getActivity(),
                DateUtils.formatDateYmd(new Date()), getArguments() == null ? 0L : getArguments().getLong(ChartHelper.KEY_USER_ID), false, false, false)));
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView metricLv = view.findViewById(R.id.metricLv);
        metricLv.setAdapter(new ArrayAdapter<ChartMetric>(getActivity(), android.R.layout.simple_list_item_1, ChartMetric.values()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1's root view is a TextView, so the cast holds; the default
                // toString text is then replaced by the metric's title.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                ChartMetric metric = getItem(position);
                tv.setText(metric.getTitleRes());
                tv.setCompoundDrawablesWithIntrinsicBounds(metric.getIconRes(), 0, 0, 0);
                // The row's own left padding is reused as the gap between icon and title.
                tv.setCompoundDrawablePadding(tv.getPaddingLeft());
                return tv;
            }
        });
        // A metric row opens the trend chart (IndexChartFragment) on that metric for this tab's user.
        metricLv.setOnItemClickListener((parent, row, position, id) -> {
            // Without arguments this is 0, which IndexChartFragment's userId treats as unset and
            // replaces with the current user's server id.
            long userId = getArguments() == null ? 0L : getArguments().getLong(ChartHelper.KEY_USER_ID);
            // CHART_INDEX needs an entry for every ChartMetric; position 2, for example, gives 11,
            // which IndexChartFragment.valueOf reads as body fat.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.chartContainer, IndexChartFragment.Companion.newInstance(userId, CHART_INDEX[position]))
                    .commitNow();
            metricLv.setVisibility(View.GONE);
        });
    }

    /** Each ChartMetric's index among the trend chart's metrics (MeasureChartItems' order). */
    private static final int[] CHART_INDEX = {0, 1, 11, 4, 3, 9};
}
