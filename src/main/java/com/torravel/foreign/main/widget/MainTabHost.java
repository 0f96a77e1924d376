/*
 * Draws a bottom tab bar whose set of tabs depends on feature flags, keeps one tab selected and
 * reports each selection to a TabListener. The constructor fills parallel lists in tab order: icon
 * views, label views, tab containers, and normal and checked icon resources. A tab's index is its
 * position in these lists, and that index is also stored as the tag on its container. A click or
 * setCurrentTab runs selectTab, which stores the index, notifies the listener and restyles every
 * tab through refreshTabs. The tinted checked icon of the selected tab is cached per index until
 * setSelectedTextColor recycles the cache.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import feature.FeatureFlags;

import listener.TabListener;

import logging.LogUtils;

import display.DisplayUtils;

public class MainTabHost extends LinearLayout implements View.OnClickListener {
  @BindView(R.id.measureIv)
  ImageView measureIv;
  @BindView(R.id.measureTv)
  TextView measureTv;
  @BindView(R.id.measureRly)
  RelativeLayout measureRly;
  @BindView(R.id.serviceIv)
  ImageView serviceIv;
  @BindView(R.id.serviceTv)
  TextView serviceTv;
  @BindView(R.id.serviceRly)
  RelativeLayout serviceRly;
  @BindView(R.id.productIv)
  ImageView productIv;
  @BindView(R.id.productTv)
  TextView productTv;
  @BindView(R.id.productRly)
  RelativeLayout productRly;
  @BindView(R.id.userIv)
  ImageView userIv;
  @BindView(R.id.userTv)
  TextView userTv;
  @BindView(R.id.userRly)
  RelativeLayout userRly;
  @BindView(R.id.braceletRly)
  RelativeLayout braceletRly;
  @BindView(R.id.braceletIv)
  ImageView braceletIv;
  @BindView(R.id.braceletTv)
  TextView braceletTv;
  @BindView(R.id.mineRedDot)
  ImageView mineRedDot;
  @BindView(R.id.productRedDot)
  ImageView productRedDot;

  /**
   * Must be set before any tab is selected, since selectTab calls it without a null check.
   */
  private TabListener tabListener;
  /**
   * Index into the parallel lists; it starts at 0, the first tab added.
   */
  private int currentTabIndex;

  /**
   * Color for the selected label and tint for its checked icon; it stays 0 until
   * setSelectedTextColor is called.
   */
  private int selectedTextColor;

  private List<ImageView> iconViews = new ArrayList<>();
  private List<TextView> labelViews = new ArrayList<>();
  private List<ViewGroup> tabViews = new ArrayList<>();

  private List<Integer> normalIconIds = new ArrayList<>();
  private List<Integer> checkedIconIds = new ArrayList<>();
  /**
   * One slot per tab, sized only after all tabs are added; it holds recolored checked icons that
   * refreshTabs fills on demand.
   */
  private Bitmap[] cachedIcons;

  public MainTabHost(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The background paints white from 1dp down and a gray line in the top 0.5dp; alpha and color
    // filter requests are ignored.
    setBackground(new Drawable() {
      Paint paint = new Paint();

      @Override
      public void draw(Canvas canvas) {
        //画背景
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, DisplayUtils.dpToPx(1.0f), MainTabHost.this.getWidth(), MainTabHost.this.getHeight(), paint);
        //上分割线
        paint.setColor(0xFFB4B4B4);
        canvas.drawRect(0, 0, MainTabHost.this.getWidth(), DisplayUtils.dpToPx(0.5f), paint);
      }

      @Override
      public void setAlpha(int alpha) {
      }

      @Override
      public void setColorFilter(ColorFilter cf) {
      }

      @Override
      public int getOpacity() {
        return PixelFormat.UNKNOWN;
      }
    });

    View v = LayoutInflater.from(context).inflate(R.layout.main_tabhost, this, true);
    setOrientation(HORIZONTAL);
    // Binding comes right after inflation so the fields below are non-null before they are added
    // to the lists.
    ButterKnife.bind(this, v);

    //测量
    iconViews.add(measureIv);
    labelViews.add(measureTv);
    tabViews.add(measureRly);

    normalIconIds.add(R.drawable.tab_measure);
    checkedIconIds.add(R.drawable.tab_measure_checked);

    //手环
    if (FeatureFlags.isBraceletEnabled()) {
      iconViews.add(braceletIv);
      labelViews.add(braceletTv);
      tabViews.add(braceletRly);

      normalIconIds.add(R.drawable.tab_bracelet);
      checkedIconIds.add(R.drawable.tab_bracelet_check);
    } else {
      braceletRly.setVisibility(View.GONE);
    }


    //图表
    iconViews.add(serviceIv);
    labelViews.add(serviceTv);
    tabViews.add(serviceRly);

    normalIconIds.add(R.drawable.tab_chart);
    checkedIconIds.add(R.drawable.tab_chart_checked);

    // 类型为3或4时交换个人与产品标签的位置
    if (FeatureFlags.getDefaultValue() == 3 || FeatureFlags.getDefaultValue() == 4) {
      LayoutParams userParam = (LayoutParams) userRly.getLayoutParams();
      LayoutParams productParam = (LayoutParams) productRly.getLayoutParams();
      removeView(userRly);
      removeView(productRly);
      addView(productRly, userParam);
      addView(userRly, productParam);
    }
    //个人
    iconViews.add(userIv);
    labelViews.add(userTv);
    tabViews.add(userRly);

    normalIconIds.add(R.drawable.tab_user);
    checkedIconIds.add(R.drawable.tab_user_checked);

    // Flag value 0 leaves the product tab out of the lists and hides it, so no index refers to it.
    if (FeatureFlags.getDefaultValue() != 0) {
      //产品
      iconViews.add(productIv);
      labelViews.add(productTv);
      tabViews.add(productRly);

      if (FeatureFlags.getDefaultValue() == 3 || FeatureFlags.getDefaultValue() == 4) {
        normalIconIds.add(R.drawable.tab_product_discover);
        checkedIconIds.add(R.drawable.tab_product_discover_checked);
      } else {
        normalIconIds.add(R.drawable.tab_product);
        checkedIconIds.add(R.drawable.tab_product_checked);
      }
      // Here currentTabIndex is 0 and the product index is at least 3, so this call can only
      // toggle visibility, not move the selection.
      refreshProductTab();
    } else {
      productRly.setVisibility(View.GONE);
    }

    // The tag is the list index that onClick reads back.
    for (int i = 0; i < tabViews.size(); i++) {
      tabViews.get(i).setTag(i);
      tabViews.get(i).setOnClickListener(this);
    }

    // Sized last, once the tab count is final, so every index in the lists has a slot.
    cachedIcons = new Bitmap[tabViews.size()];
  }

  private void recycleCachedIcons() {
    for (int i = 0; i < cachedIcons.length; i++) {
      if (cachedIcons[i] != null) {
        cachedIcons[i].recycle();
        cachedIcons[i] = null;
      }
    }
  }

  private void refreshTabs() {
    // Every tab is restyled on each call. Unselected tabs get the shared font color and their
    // normal resource; the selected tab gets its color and the tinted bitmap, which is decoded and
    // recolored only on a cache miss.
    for (int i = 0; i < iconViews.size(); i++) {
      if (i != currentTabIndex) {
        labelViews.get(i).setTextColor(getResources().getColor(R.color.tab_font_color));
        iconViews.get(i).setImageResource(normalIconIds.get(i));
      } else {
        labelViews.get(i).setTextColor(selectedTextColor);

        if (cachedIcons[i] == null) {
          Bitmap bitmap = BitmapFactory.decodeResource(getResources(), checkedIconIds.get(i));
          bitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, selectedTextColor);
          cachedIcons[i] = bitmap;
        }

        iconViews.get(i).setImageBitmap(cachedIcons[i]);
      }
    }
  }

  private void selectTab(int tabIdx) {
    // Logs the previous index, because it is read before the assignment.
    LogUtils.d("MainTabHost", "onClickTab--curTabIndex:" + currentTabIndex);
    currentTabIndex = tabIdx;
    // The listener is told before the visuals update.
    tabListener.onTabSelected(tabIdx);
    refreshTabs();
  }

  public void setSelectedTextColor(int color) {
    selectedTextColor = color;
    // Cached bitmaps carry the previous tint, so they are recycled and cleared before refreshTabs
    // rebuilds the one for the selected tab.
    recycleCachedIcons();
    refreshTabs();
  }

  public void refreshTitles() {
    // Sets text from string resources on every label, including the bracelet and product labels
    // when those tabs are hidden.
    measureTv.setText(getResources().getString(R.string.TabBar_measuring));
    braceletTv.setText(getResources().getString(R.string.TabBar_wristband));
    serviceTv.setText(getResources().getString(R.string.TabBar_charts));
    userTv.setText(getResources().getString(R.string.TabBar_profile));
    productTv.setText(getResources().getString(R.string.tabbar_product));
  }

  public void refreshProductTab() {
    UserModel user = UserManager.instance.getCurrentUser();
    // Acts only for flag value 4 with a current user; in other cases visibility is left as it is.
    // The per-user config value defaults to false, which hides the tab.
    if (FeatureFlags.getDefaultValue() == 4 && user != null) {
      Boolean show = ConfigStore.INSTANCE.getBoolean("key_show_brand_switch", false, user.serverId);
      if (show) {
        productRly.setVisibility(VISIBLE);
      } else {
        // If the product tab is selected when it is hidden, the selection moves to tab 0 first.
        if (getCurTabIndex() == tabViews.indexOf(productRly)) {
          setCurrentTab(0);
        }
        productRly.setVisibility(GONE);
      }
    }
  }

  @Override
  public void onClick(View v) {
    Integer tag = (Integer) v.getTag();
    // The tag is unboxed for the comparison, so tapping the selected tab does nothing;
    // setCurrentTab reselects and notifies even for the same index.
    if (tag != currentTabIndex) {
      selectTab(tag);
    }
  }

  public MainTabHost setTabListener(TabListener tabListener) {
    this.tabListener = tabListener;
    return this;
  }

  public int getCurTabIndex() {
    return currentTabIndex;
  }

  public void setCurrentTab(int index) {
    selectTab(index);
  }

  /**
   * The red dot indicators only toggle visibility and never touch the selection.
   */
  public void setMineRedDot(boolean has) {
    mineRedDot.setVisibility(has ? VISIBLE : GONE);
  }

  public void setProductRedDot(boolean has) {
    productRedDot.setVisibility(has ? VISIBLE : GONE);
  }

}
