/*
 * Shows the guide screen between entering Wi-Fi details and starting pairing. initView first reads
 * the Wi-Fi name and password from the launching intent. It then tints the four guide images and
 * the start button with the theme color and makes the guide text's links tappable. The name and
 * password sit in fields only so the button's click handler can forward them, under the same
 * "wifiName" and "password" keys, to PairNetWifiActivity.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.titlebar.TitleBar;

import drawables.ShapeDrawables;

/**
 * 原生配网指引页面
 */
public class MatchNetworkActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.native_checkout_bluetooch)
    TextView mNativeCheckoutBluetooch;
    @BindView(R.id.native_wifi_electronic_guide_frist)
    ImageView mNativeWifiElectronicGuideFrist;
    @BindView(R.id.native_wifi_electronic_guide_second)
    ImageView mNativeWifiElectronicGuideSecond;
    @BindView(R.id.native_wifi_electronic_guide_third)
    ImageView mNativeWifiElectronicGuideThird;
    @BindView(R.id.native_wifi_electronic_guide_fourth)
    ImageView mNativeWifiElectronicGuideFourth;
    @BindView(R.id.match_network_btn)
    Button mMatchNetworkBtn;
    private Context context;
    /**
     * Null until loadWifiExtras runs, or when the intent has no such extra; a null value is
     * forwarded unchanged by onClick.
     */
    private String wifiName;
    private String password;

    @Override
    protected void initView() {
        context=this;
        // Extras are read before the views are wired, so both fields are set before the start
        // button can be clicked.
        loadWifiExtras();
        setupViews();
    }

    /**
     * 获取跳转到配网的wifi数据
     */
    private void loadWifiExtras() {
        Intent intentData = getIntent();
        // Without an intent both fields stay null, and the start button then passes null extras
        // on.
        if(intentData!=null){
            wifiName = intentData.getStringExtra("wifiName");
            password = intentData.getStringExtra("password");
        }
    }

    /**
     * 设置当前页面的TitleBar和图片颜色
     * 文字超连接点击事件和背景颜色
     */
    private void setupViews() {

        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);

        // NativeWifiSacleActivity finishes itself when it opens this screen, so it is no longer on
        // the back stack; back therefore starts a new instance of it and finishes this one.
        getTitleBar().setBackAction(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MatchNetworkActivity.this, NativeWifiSacleActivity.class);
                startActivity(intent);
                finish();
            }
        });

        setupLinkText();

        mMatchNetworkBtn.setOnClickListener(this);

        mNativeWifiElectronicGuideFrist.setImageResource(R.drawable.native_wifi_electronic_guide_frist);
        mNativeWifiElectronicGuideSecond.setImageResource(R.drawable.native_wifi_electronic_guide_second);
        mNativeWifiElectronicGuideThird.setImageResource(R.drawable.native_wifi_electronic_guide_third);
        mNativeWifiElectronicGuideFourth.setImageResource(R.drawable.native_wifi_electronic_guide_fourth);

        // The color filter tints each guide drawable set just above with the theme color, so the
        // images follow the current theme.
        mNativeWifiElectronicGuideFrist.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideSecond.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideThird.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideFourth.setColorFilter(getThemeColor());

        mMatchNetworkBtn.setBackground(ShapeDrawables.createFilledOutlinedRoundRect(getThemeColor(), 80));
    }

    /**
     * 设置文字点击事件
     */
    private void setupLinkText() {
        // LinkMovementMethod lets clickable spans in this text receive taps; the transparent
        // highlight stops the tapped span from being shaded.
        mNativeCheckoutBluetooch.setHighlightColor(Color.TRANSPARENT);
        mNativeCheckoutBluetooch.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 开始配网Button的点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the start button registers this listener, so this id check selects the one action
        // this screen offers.
        if(v.getId()==R.id.match_network_btn){
            Intent intent = new Intent(MatchNetworkActivity.this, PairNetWifiActivity.class);
            intent.putExtra("wifiName", wifiName);
            intent.putExtra("password", password);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_match_network_activity;
    }
}
