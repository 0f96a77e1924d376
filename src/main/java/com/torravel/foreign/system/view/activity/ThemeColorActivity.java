/*
 * Shows the available theme colors in a three-column grid and applies the one the user taps.
 * initView attaches the presenter, builds the adapter and then asks the presenter for data, which
 * comes back through showThemeColors into the adapter. A tap saves the chosen color id and its
 * grid position in ConfigStore, asks the application to refresh its theme color, repaints this
 * screen and sends a local "action_themecolor" broadcast that other screens can listen for.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.system.model.ThemeColorModel;
import com.torravel.foreign.system.presentation.impl.ThemeColorPresenterImpl;
import com.torravel.foreign.system.view.adapter.ThemeColorAdapter;

import java.util.List;

import velbetec.ThemeColorView;
import view.OnItemClickListener;

public class ThemeColorActivity extends BaseActivity implements ThemeColorView {
    @BindColor(R.color.list_divider_color)
    int divideLineColor;

    @BindView(R.id.themeColorRecyclerView)
    RecyclerView themeColorRecyclerView;

    ThemeColorAdapter adapter;

    ThemeColorPresenterImpl presenter = new ThemeColorPresenterImpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.system_themecolor_set_fragment;
    }

    @Override
    protected void initView() {
        AnalyticsUtil.logEvent(this, "set_theme_color");

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        themeColorRecyclerView.setLayoutManager(manager);
        // The view must be set before initData below, or the presenter would have no screen to
        // deliver results to.
        presenter.setView(this);

        adapter = new ThemeColorAdapter(this);
        themeColorRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<ThemeColorModel>() {
            @Override
            public void onItemClick(int position, ThemeColorModel item) {
                // Both the color id and its grid position are saved, so the choice can be looked
                // up either by color or by index.
                ConfigStore.INSTANCE.put("theme_color", item.colorId, 0L, 1);
                ConfigStore.INSTANCE.put("sp_key_theme_color_index", position, 0L, 1);
                ((BaseApplication) getApplication()).refreshThemeColor();
                // Repaints this screen at once; the broadcast on the next line is what reaches
                // other screens.
                initThemeColor();
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_themecolor"));
            }
        });
        // Runs after the adapter exists, because showThemeColors writes straight into the adapter.
        presenter.initData();

    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setCaptionText(getResources().getString(R.string.ThemeColorViewController_title)).setThemeColor(getThemeColor());
        adapter.setSelectedColor(getThemeColor());
    }

    /**
     * No extras are needed; the screen loads its color list from the presenter.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ThemeColorActivity.class);
        return intent;
    }

    @Override
    public void showThemeColors(List<ThemeColorModel> themeColorModels) {
        adapter.setData(themeColorModels);
    }
}
