/*
 * Shows a list of languages and marks the one in use: the stored index if the user once picked a
 * language by hand, otherwise row 0, which means "follow the device". Tapping a row writes the
 * language code, country, row index and a manual-choice flag into ConfigStore, then applies the
 * locale through LanguageUtils. If the new language is Japanese, it switches the weight and height
 * units and broadcasts "action_weight_unit". It then rebuilds the host URLs, sends the code to the
 * server through UserStore.resetLocale, and restarts the app at LauncherActivity.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.base.http.HttpConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.LanguageUtils;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration;
import com.torravel.foreign.system.store.UserStore;
import com.torravel.foreign.system.view.adapter.LanguageAdapter;
import com.torravel.health.base.BaseResponse;

import java.util.Locale;

import view.OnItemClickListener;

import logging.LogUtils;

/**
 * 语言选择
 */
public class LanguageChooseActivity extends BaseActivity {
    /**
     * No extras are needed; everything the screen shows comes from ConfigStore.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LanguageChooseActivity.class);
    }

    @BindView(R.id.languageRly)
    RecyclerView languageRly;

    @Override
    protected int getLayoutResId() {
        return R.layout.language_choose_activity;
    }

    /**
     * Sets up the list and restores the selection, then installs the click handler that applies a
     * new language.
     */
    @Override
    protected void initView() {
        AnalyticsUtil.INSTANCE.logEvent(this, "language_choose");
        languageRly.setLayoutManager(new LinearLayoutManager(this));
        languageRly.addItemDecoration(new DividerDecoration.Builder().color(getResources().getColor(R.color.list_divider_color)).build());

        final LanguageAdapter adapter = new LanguageAdapter(this, false, getThemeColor());
        languageRly.setAdapter(adapter);

        // The stored index is trusted only when the manual flag is set. Choosing row 0 clears the
        // flag, so a later visit marks row 0 again.
        if (ConfigStore.INSTANCE.getBoolean("is_setting_language", false, 0L)) {
            int localeIndex = ConfigStore.INSTANCE.getInt("sp_key_locale", 0, 0L);
            adapter.setSelectedPosition(localeIndex);
        } else {
            int language = 0;
            adapter.setSelectedPosition(language);
        }

        adapter.setOnItemClickListener(new OnItemClickListener<LanguageAdapter.LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageAdapter.LanguageItem item) {
                adapter.setSelectedPosition(position);
                int indexValue;
                Locale locale;
                String language;
                String country;
                boolean isHandSetting;
                // Row 0 follows the device. The device language is passed through
                // LanguageType.fromCode to get both the Locale and the code that is stored and
                // sent.
                if (position == 0) {
                    ConfigStore.INSTANCE.put("is_setting_language", false, 0L, 1);
                    indexValue = 0;
                    isHandSetting = false;
                    Locale curLocal = LanguageUtils.getCurrentLocale(getApplicationContext());
                    locale = LanguageUtils.LanguageType.fromCode(curLocal.getLanguage()).locale;
                    language = LanguageUtils.LanguageType.fromCode(curLocal.getLanguage()).code;
                    country = locale.getCountry();
                } else {
                    LanguageUtils.LanguageType language1;
                    // Each row maps to the code at its own position in the adapter's list. For
                    // example, position 3 gives index 3, which is "zh_TW".
                    indexValue = position;
                    // Rows must match this comma list in order: 19 codes, indices 0 to 18. Row 0
                    // never reaches here, and a position past 18 would throw
                    // ArrayIndexOutOfBoundsException.
                    language1 = LanguageUtils.LanguageType.fromCode("en_US,en_GB,zh_CN,zh_TW,ko,jp,de,fa,rus,es,pt,ar,csy,it,tr,hu,pl,ro,he".split(",")[indexValue]);
                    language = language1.code;
                    locale = language1.locale;
                    country = locale.getCountry();
                    isHandSetting = true;
                }
                LogUtils.d("LanguageChooseActivity", "indexValue   :" + indexValue + "   :language:  " + language + "  :isHandSetting:   " + isHandSetting + "   :country:  " + country);

                // All four keys are written before updateLocale runs, and the checks below read
                // back the values just written.
                ConfigStore.INSTANCE.put("sp_key_language_area", country, 0L, 1);
                ConfigStore.INSTANCE.put("is_setting_language", isHandSetting, 0L, 1);
                ConfigStore.INSTANCE.put("sp_key_language", language, 0L, 1);
                ConfigStore.INSTANCE.put("sp_key_locale", indexValue, 0L, 1);
                LanguageUtils.updateLocale(LanguageChooseActivity.this, getResources(), locale);//更新APP语言

                // The two branches test Japanese in different forms. The manual branch compares
                // the stored code with "jp"; the automatic branch compares the device Locale
                // language with "ja". Either match sets unit_weight to 1 and unit_height to the cm
                // label, then broadcasts so that listeners reload their units.
                if (ConfigStore.INSTANCE.getBoolean("is_setting_language", false, 0L)) {//是否手动设置语言
                    if ("jp".equals(ConfigStore.INSTANCE.getString("sp_key_language", "", 0L))) { //选的语言是日语
                        ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1);
                        ConfigStore.INSTANCE.put("unit_height", getContext().getResources().getString(R.string.system_unit_switch_height_names_cm), 0L, 1);//间接的修改了身高单位 cm

                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_weight_unit"));
                    }
                } else {//未手动设置语言
                    if ("ja".equals(LanguageUtils.getCurrentLocale(LanguageChooseActivity.this).getLanguage())) {//如果当前系统语言是日语
                        ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1);
                        ConfigStore.INSTANCE.put("unit_height", getContext().getResources().getString(R.string.system_unit_switch_height_names_cm), 0L, 1);//间接的修改了身高单位 cm

                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_weight_unit"));
                    }
                }

                // Runs after the new language values are stored and before the server call.
                HttpConfig.updateHostUrls();
                // Both onComplete and onError restart the app at LauncherActivity, so the new
                // locale takes effect even when the server call fails. onNext only logs.
                UserStore.INSTANCE.resetLocale(language).subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LanguageUtils.restartApp(LanguageChooseActivity.this, LauncherActivity.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("he", "网络不好,语言未保存到服务器");
                        LanguageUtils.restartApp(LanguageChooseActivity.this, LauncherActivity.class);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.d("he", "成功保存语言到服务器");

                    }
                });
            }
        });
    }


    /**
     * Sets the title text and paints the title bar in the theme color.
     */
    @Override
    protected void initThemeColor() {
        getTitleBar().setCaptionText(getString(R.string.system_language_choose)).setBackgroundColor(getThemeColor());
    }
}
