/*
 * First-run screen where the user picks the app language from a list. initView builds the list,
 * preselects a row derived from the device locale and wires taps. selectLanguage is the shared
 * path for every choice: it applies the locale to the resources, stores index and code in
 * ConfigStore, sends the code to the server through LanguageStore and refreshes the HTTP config.
 * The Next button opens the height-unit screen and closes this one. Row positions are used
 * directly as indexes into Languages.LanguageType.values(), so the adapter's order and the enum's
 * order must match.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.domain.base.http.util.HttpUtils;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.Languages;
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration;
import com.torravel.foreign.system.view.adapter.LanguageAdapter;
import com.torravel.foreign.user.store.LanguageStore;
import com.torravel.health.base.BaseResponse;

import java.util.Locale;

import view.OnItemClickListener;
import logging.Logger;
import theme.ThemeUtils;
import ui.BaseThemeActivity;

public class FirstLanguageChooseActivity extends BaseThemeActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nextBtn)
    Button nextBtn;

    /**
     * Created in initView; selectLanguage dereferences it, so selectLanguage must not run before
     * initView.
     */
    LanguageAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, FirstLanguageChooseActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.choose_language_activity;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration.Builder()
                .color(getResources().getColor(R.color.list_divider_color))
                .build());
        adapter = new LanguageAdapter(this, true, getThemeColor());
        recyclerView.setAdapter(adapter);

        // The preselection goes through selectLanguage, so the detected language is stored locally
        // and sent to the server even if the user never taps a row.
        int index = getLanguageIndex();
        selectLanguage(index);

        adapter.setOnItemClickListener(new OnItemClickListener<LanguageAdapter.LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageAdapter.LanguageItem holder) {
                // Taps past the end of the enum are ignored, which keeps the values() lookup below
                // in range.
                if (position >= Languages.LanguageType.values().length) return;

                Configuration configuration = getResources().getConfiguration();
                configuration.locale = Languages.LanguageType.values()[position].locale;
                getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                Logger.d("BaseApplication", "configuration=====" + configuration.locale.getLanguage());
                // After the locale update above, selectLanguage applies the same locale again and
                // also persists and syncs the choice.
                selectLanguage(position);
            }
        });
    }

    /**
     * 根据系统语言和地区返回默认选中的语言位置，无匹配时为 0
     */
    public int getLanguageIndex() {
        Configuration configuration = getResources().getConfiguration();

        // Matching uses only the default Locale's language and country; configuration.locale is
        // only logged.
        String systemLanguage = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        Log.e("dev_a", "地区：" + country + ",名称:" + configuration.locale.getDisplayName() + ",系统语言:" + systemLanguage);

        // Branches are tested top to bottom and the first match wins. For example, language "zh"
        // with country "TW" returns 1, because the first branch matches on language alone before
        // any country is tested. From the third branch on, a country match alone is enough to pick
        // a row.
        if (systemLanguage.equals(Languages.LanguageType.CHINESE_SIMPLE_TYPE.code) || systemLanguage.equals("zh")) {
            return 1;
        } else if (systemLanguage.equals(Languages.LanguageType.CHINESE_SIMPLE_TYPE.code) || systemLanguage.equals("zh_TW") || country.equals("TW")) {
            return 2;
        } else if (systemLanguage.equals(Languages.LanguageType.KOREAN_TRAD_TYPE.code) || systemLanguage.equals("ko") || country.equals("KR")) {
            return 3;
        } else if (systemLanguage.equals(Languages.LanguageType.JAPAN_TRAD_TYPE.code) || systemLanguage.equals("ja") || country.equals("JP")) {
            return 4;
        } else if (systemLanguage.equals(Languages.LanguageType.GERMAN_TRAD_TYPE.code) || systemLanguage.equals("de") || country.equals("DE")) {
            return 5;
        } else if (systemLanguage.equals(Languages.LanguageType.FRANCE_TRAD_TYPE.code) || systemLanguage.equals("fr") || country.equals("FR")) {
            return 6;
        } else if (systemLanguage.equals(Languages.LanguageType.RUSSIAN_TRAD_TYPE.code) || systemLanguage.equals("rus") || country.equals("RU")) {
            return 7;
        } else if (systemLanguage.equals(Languages.LanguageType.SPANISH_TRAD_TYPE.code) || systemLanguage.equals("es") || country.equals("ES")) {
            return 8;
        } else if (systemLanguage.equals(Languages.LanguageType.PORTUGUESE_TRAD_TYPE.code) || systemLanguage.equals("pt") || country.equals("PT")) {
            return 9;
        } else if (systemLanguage.equals(Languages.LanguageType.ARABIC_TRAD_TYPE.code) || systemLanguage.equals("ar") || country.equals("EG")) {
            return 10;
        } else if (systemLanguage.equals(Languages.LanguageType.CZECH_TRAD_TYPE.code) || systemLanguage.equals("cs") || country.equals("CZ")) {
            return 11;
        } else if (systemLanguage.equals(Languages.LanguageType.ITALIAN_TRAD_TYPE.code) || systemLanguage.equals("it") || country.equals("IT")) {
            return 12;
        } else if (systemLanguage.equals(Languages.LanguageType.TURKISH_TRAD_TYPE.code) || systemLanguage.equals("tr") || country.equals("TR")) {
            return 13;
        } else if (systemLanguage.equals(Languages.LanguageType.HUNGARY_TRAD_TYPE.code) || systemLanguage.equals("hu") || country.equals("HU")) {
            return 14;
        } else if (systemLanguage.equals(Languages.LanguageType.POLSKI_TRAD_TYPE.code) || systemLanguage.equals("pl") || country.equals("PL")) {
            return 15;
        } else if (systemLanguage.equals(Languages.LanguageType.ROMANIA_TRAD_TYPE.code) || systemLanguage.equals("ro") || country.equals("RO")) {
            return 16;
        }
        // Nothing matched, so the first enum entry is preselected.
        return 0;
    }

    /**
     * index must be a valid position in LanguageType.values(), or the array lookups below throw
     * ArrayIndexOutOfBoundsException.
     */
    public void selectLanguage(int index) {
        adapter.setSelectedPosition(index);
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = Languages.LanguageType.values()[index].locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        String code = Languages.LanguageType.values()[index].code;
        // Local settings are written before the server call, so the choice is kept even when the
        // upload fails.
        ConfigStore.INSTANCE.put("sp_key_locale", index, 0L, 1);
        ConfigStore.INSTANCE.put("sp_key_language", code, 0L, 1);
        ConfigStore.INSTANCE.put("is_setting_language", true, 0L, 1);
        // The server save is asynchronous. A failure is only logged and does not undo the local
        // settings written above.
        LanguageStore.INSTANCE.saveLanguage(code).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.w("dev_b", "网络不好,语言未保存到服务器");
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                Logger.d("dev_b", "成功保存语言到服务器");
            }
        });
        // The Next label is read again so it appears in the locale just applied to the resources.
        nextBtn.setText(getResources().getString(R.string.LoginAndRegister_next));
        HttpUtils.refreshHttpConfig();
    }

    @OnClick(R.id.nextBtn)
    public void onClickNextBtn() {
        // finish removes this screen, so pressing back on the next screen does not return here.
        startActivity(FirstHeightUnitChooseActivity.Companion.createIntent(getContext()));
        finish();
    }

    @Override
    protected void setupBackground() {
        // The Next button's background is tinted with the current theme colour.
        nextBtn.setBackground(ThemeUtils.createBackground(getThemeColor()));
    }
}
