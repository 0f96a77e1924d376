/*
 * Hosts an array of fragments as tabs, keeping one visible at a time in R.id.fragmentContainer.
 * setTabs or setTabItems must run before a tab is selected: they store the array, forget the
 * current tab and remove every fragment the manager holds. Selecting a tab hides the current
 * fragment, adds the target on first use or shows it afterwards, and commits in one transaction
 * that tolerates state loss. onTabChange also records the index that setupStatusBar uses to style
 * the status bar, and activity results are forwarded to the visible tab.
 */
package com.torravel.foreign.base.view.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.fragment.BaseFragment;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.yolanda.health.qnbaselibrary.bar.StatusBarHelper;

import java.util.LinkedList;
import java.util.List;

import features.FeatureSwitch;

import logging.LogUtils;

import tab.OnTabChangeListener;

public class TabActivity extends BaseActivity implements OnTabChangeListener {
    int tabIndex;
    protected BaseFragment[] tabs;
    protected BaseFragment currentTab;
    protected final LinkedList<Fragment> fragmentList = new LinkedList<>();


    /**
     * 清除已存在的fragment
     */
    private void clearFragments() {
        // This local list shadows the fragmentList field and holds the manager's currently added
        // fragments.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            if (fragment != null)
                fragmentTransaction.remove(fragment);
        }
        // commitAllowingStateLoss lets the removal run even after onSaveInstanceState, where
        // commit would throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public void setTabs(int tabIndex, BaseFragment[] tabs) {
        this.tabIndex = tabIndex;
        setTabItems(tabs);
    }


    public synchronized void setTabItems(BaseFragment[] tabItems) {
        this.tabs = tabItems;
        // Cleared so the next showFragment does not try to hide a fragment from the previous
        // array.
        currentTab = null;
        clearFragments();
    }


    public void showFragment(FragmentTransaction fragmentTransaction, int tabIndex) {
        // tabIndex must lie within tabs; an index out of range throws
        // ArrayIndexOutOfBoundsException.
        BaseFragment toTab = tabs[tabIndex];
        BaseFragment fromTab = currentTab;
        if (fromTab != null) {
            fragmentTransaction.hide(fromTab);
        }
        // A null activity means the fragment is not attached yet, so it is added on first
        // selection and only shown on later ones, which keeps its state between switches.
        if (toTab.getActivity() == null) {
            fragmentTransaction.add(R.id.fragmentContainer, toTab);
        } else {
            fragmentTransaction.show(toTab);
        }
        currentTab = toTab;
    }


    public void selectTab(int tabIndex) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        showFragment(fragmentTransaction, tabIndex);
        fragmentTransaction.commitAllowingStateLoss();
    }

    int selectedTab;


    @Override
    public void onTabChange(int index) {
        // Set before setupStatusBar runs so the status bar is styled for the new tab rather than
        // the old one.
        selectedTab = index;
        selectTab(index);
        LogUtils.debug("TabActivity", "onTabChange:" + index);
        setupStatusBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentTab != null) {
            currentTab.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setupStatusBar() {
        // selectedTab starts at 0, so until a tab change the first-tab style applies: the theme
        // color with a light font.
        switch (selectedTab) {
            case 0:
                StatusBarHelper.with(this).statusBarColor(getThemeColor()).darkFont(false).init();
                break;
            case 1:
                StatusBarHelper.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                // Selecting tab 1 or tab 2 stores true under key_is_show_wsp_network_error each
                // time.
                ConfigStore.INSTANCE.put("key_is_show_wsp_network_error", Boolean.TRUE, 0L, 0);
                break;
            case 2:
                if (FeatureSwitch.isFeature16()) {
                    StatusBarHelper.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                } else {
                    StatusBarHelper.with(this).statusBarColor(getThemeColor()).darkFont(false).init();
                }
                ConfigStore.INSTANCE.put("key_is_show_wsp_network_error", Boolean.TRUE, 0L, 0);
                break;
            default:
                StatusBarHelper.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                break;
        }

        // Keyboard handling is enabled in a separate init after the per-tab styling, whichever tab
        // is selected.
        StatusBarHelper.with(this).keyboardEnable(true).init();

    }

    /**
     * 添加fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Records every fragment attached to this activity; clearFragments removes fragments
        // through the manager and leaves this list as it is.
        fragmentList.add(fragment);
    }
}
