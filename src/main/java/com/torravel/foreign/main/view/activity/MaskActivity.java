/*
 * Full-screen overlay that shows one or two pages of MaskDataModel items, drawing each page as a
 * MaskView. The page data comes from the intent built by either factory. initView collects the
 * pages into maskPages and shows the first one. Each tap on the root view then shows the next page
 * until none are left, after which the screen finishes with no animation. currentPage is the
 * cursor shared between showPage and onClick.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.model.MaskDataModel;
import com.torravel.foreign.main.widget.MaskView;

import java.util.ArrayList;
import java.util.List;

import contract.MaskContract;

/**
 * 蒙版
 */
public class MaskActivity extends BaseActivity implements View.OnClickListener, MaskContract {

    @BindView(R.id.rootView)
    ViewGroup rootView;
    List<MaskDataModel> firstPageData;
    List<MaskDataModel> secondPageData;
    List<List<MaskDataModel>> maskPages;
    /**
     * Index of the next page to show. showPage advances it for every page, including a null one.
     */
    int currentPage;
    boolean needErasure;

    @Override
    protected int getLayoutResId() {
        return R.layout.mask_activity;
    }

    /**
     * @param needErasure 是否需要擦除
     * @param maskDatas   单页数据
     */
    public static Intent createIntent(Context context, boolean needErasure, List<MaskDataModel> maskDatas) {
        Intent intent = new Intent(context, MaskActivity.class);
        intent.putExtra("key_need_erasure", needErasure);
        // The raw cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("key_mask_datas", (ArrayList) maskDatas);
        return intent;
    }

    /**
     * @param firstPageData  第一页
     * @param secondPageData 第二页
     */
    public static Intent createIntentWithTwoPages(Context context, boolean needErasure, List<MaskDataModel> firstPageData, List<MaskDataModel> secondPageData) {
        Intent intent = new Intent(context, MaskActivity.class);
        intent.putExtra("key_need_erasure", needErasure);
        intent.putParcelableArrayListExtra("key_first_page_data", (ArrayList) firstPageData);
        intent.putParcelableArrayListExtra("key_second_page_data", (ArrayList) secondPageData);
        return intent;
    }


    @Override
    protected void initView() {
        needErasure = getIntent().getBooleanExtra("key_need_erasure", false);
        // The single-page extra takes priority; the two-page extras are read only when it is
        // absent.
        List<MaskDataModel> maskDatas = getIntent().getParcelableArrayListExtra("key_mask_datas");
        if (maskDatas == null) {
            this.maskPages = new ArrayList<>(2);
            firstPageData = getIntent().getParcelableArrayListExtra("key_first_page_data");
            secondPageData = getIntent().getParcelableArrayListExtra("key_second_page_data");
            // Both pages are added even when null, so maskPages always has two entries in this
            // branch and showPage skips a null one.
            this.maskPages.add(firstPageData);
            this.maskPages.add(secondPageData);
        } else {
            this.maskPages = new ArrayList<>();
            this.maskPages.add(maskDatas);
        }

        rootView.setOnClickListener(this);
        // currentPage is still 0 at this point, so the first page is shown.
        showPage(this.maskPages.get(currentPage));
    }

    private void showPage(List<MaskDataModel> page) {
        // For a null page nothing is drawn, but currentPage is still advanced.
        if (page == null) {
            currentPage++;
            return;
        }
        // Clears the previous page so that only one MaskView is on screen at a time.
        if (rootView.getChildCount() != 0) {
            rootView.removeAllViews();
        }
        MaskView maskPageView = new MaskView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        maskPageView.setLayoutParams(params);
        maskPageView.setModels(page);
        rootView.addView(maskPageView, params);
        currentPage++;
    }

    @Override
    public void onClick(View v) {
        if (maskPages == null || maskPages.size() == 0) {
            return;
        }
        // Trace with two pages: initView shows page 0 and the cursor becomes 1, the first tap
        // shows page 1 and the cursor becomes 2, and the second tap finishes. If the second page
        // is null, the first tap only advances the cursor, so a second tap is still needed to
        // close.
        if (currentPage < maskPages.size()) {
            showPage(maskPages.get(currentPage));
        } else {
            finish();
            // Zero enter and exit animations make the close immediate.
            overridePendingTransition(0, 0);
        }
    }
}
