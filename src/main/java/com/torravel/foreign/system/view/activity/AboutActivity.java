/*
 * About screen: shows the app name with its version and wires the version row to
 * VersionPresenter's version check. The company row stays hidden unless a device bound to a
 * matching account reports a company. Devices load on the io scheduler and come back on the main
 * thread, where showDeviceCompany sorts them by bind time and reveals the first matching company.
 * The presenter is attached and initialised in initView and unregistered in onDestroy.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.base.http.HttpConfig;
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.system.presentation.impl.VersionPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ui.VersionView;

public class AboutActivity extends BaseActivity implements VersionView {

    private static final String TAG = "AboutActivity";

    @BindView(R.id.newVersionIv)
    ImageView newVersionIv;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.soft_tv)
    TextView soft_tv;
    @BindView(R.id.companyNameTv)
    TextView companyNameTv;
    @BindView(R.id.aboutYolanda)
    RelativeLayout aboutYolanda;
    @BindView(R.id.companyDivider)
    View companyDivider;
    @BindView(R.id.website)
    TextView website;

    /**
     * Attached in initView and released in onDestroy; its results reach this activity through the
     * VersionView interface.
     */
    VersionPresenter aboutPresenter = new VersionPresenter();
    MeasureDeviceBizCase deviceBizCase = new MeasureDeviceBizCase();


    @OnClick(R.id.newVersionLy)
    public void onVersionClick() {
        aboutPresenter.checkVersion();
    }

    private void loadCompanyInfo() {
        // The company row and its divider start hidden and become visible only when
        // showDeviceCompany finds a matching device.
        aboutYolanda.setVisibility(View.GONE);
        companyDivider.setVisibility(View.GONE);
        if (TextUtils.isEmpty("")) {
            return;
        }
        //查询设备列表
        final Comparator bindTimeComparator = new Comparator<TorraVelDeviceModel>() {
            @Override
            public int compare(TorraVelDeviceModel o1, TorraVelDeviceModel o2) {
                return o2.bindTime.compareTo(o1.bindTime);
            }
        };
        // Subscribes on the io scheduler to keep loading off the main thread, and observes on the
        // main thread because showDeviceCompany changes views.
        deviceBizCase.loadDevicesWithRemoteInfo(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devices -> showDeviceCompany(bindTimeComparator, "", devices));
    }

    private void showDeviceCompany(Comparator bindTimeComparator,
                                   String loginName, List<TorraVelDeviceModel> devices) throws Exception {
        // A null or empty list leaves the company row hidden. Otherwise the scan stops at the
        // first device, in newest-first order, whose account name equals loginName.
        if (devices != null && devices.size() != 0) {
            Collections.sort(devices, bindTimeComparator);
            for (final TorraVelDeviceModel torraVelDeviceModel : devices) {
                final DeviceInfoModel deviceInfoModel = torraVelDeviceModel.getDeviceInfo();
                if (deviceInfoModel == null) {
                    return;
                }
                if (loginName.equals(deviceInfoModel.accountName)) {
                    aboutYolanda.setVisibility(View.VISIBLE);
                    companyDivider.setVisibility(View.VISIBLE);
                    companyNameTv.setText(deviceInfoModel.getCompany());
                    //如果查到一台该用户的设备信息即可显示公司名停止查询
                    break;
                }
            }

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.system_about_activity;
    }

    @Override
    protected void initView() {
        getTitleBar().setCaptionText(getContext().getResources().getString(R.string.SystemViewController_about));
        aboutPresenter.attachView(this);
        aboutPresenter.init();

        String appName = getResources().getString(R.string.app_name);
        // The version label is the app name, a space, then the build's version name.
        String versionName = appName + " " + appconfig.AppConfig.VERSION_NAME;
        versionTv.setText(versionName);
        loadCompanyInfo();
        website.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (TextUtils.isEmpty("")) {
            website.setText("");
        } else {
            website.setText("");
        }
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
    }

    @Override
    public void showNewVersion(boolean visible) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initView, so the presenter stops calling back into this
        // finished activity.
        aboutPresenter.unregister();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

}
