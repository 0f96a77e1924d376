/*
 * Lets the user pick one of three modes: normal, athlete and maternity, coded 0, 1 and 2. The
 * maternity row is made visible only when the launch intent asks for it. initView marks the
 * starting code. Each select method hides all check markers, shows one, stores its code and sets
 * that code as the RESULT_OK reply under personType. Tapping a row selects that mode and closes
 * the screen at once.
 */
package com.torravel.foreign.user.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.titlebar.TitleBar;

public class SetModeActivity extends BaseActivity {
    public static String personTypeExtra = "PERSON_TYPE";
    public static String showMaternityExtra = "SHOW_MATERNITY";

    /**
     * Current code: 0 normal, 1 athlete, 2 maternity.
     */
    private int personType;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_maternity_title)
    TextView maternityTitleTv;
    @BindView(R.id.tv_maternity_desc)
    TextView maternityDescTv;
    @BindView(R.id.tv_maternity_desc2)
    TextView maternityDescTv2;
    @BindView(R.id.desc1)
    TextView desc1;
    @BindView(R.id.desc2)
    TextView desc2;
    @BindView(R.id.matching_desc1)
    TextView matchingDesc1;
    @BindView(R.id.matching_desc2)
    TextView matchingDesc2;
    @BindView(R.id.matching_desc3)
    TextView matchingDesc3;
    @BindView(R.id.tv_athlete_desc)
    TextView athleteDescTv;
    @BindView(R.id.v_normal_mode)
    View normalCheck;
    @BindView(R.id.v_maternity_mode)
    View maternityCheck;
    @BindView(R.id.v_athlete_mode)
    View athleteCheck;
    @BindView(R.id.cl_maternity_mode)
    ViewGroup maternityMode;


    /**
     * The code and the flag travel under the keys that initView reads back.
     */
    public static Intent createIntent(Context context, int personType, boolean showMaternity) {
        Intent intent = new Intent(context, SetModeActivity.class)
                .putExtra(showMaternityExtra, showMaternity)
                .putExtra(personTypeExtra, personType);
        return intent;
    }

    /**
     * Selecting comes before finish so that the result is set before the screen closes.
     */
    @OnClick(R.id.cl_normal_mode)
    public void clickNormalMode() {
        selectNormal();
        finish();
    }

    @OnClick(R.id.cl_maternity_mode)
    public void clickMaternityMode() {
        selectMaternity();
        finish();
    }

    @OnClick(R.id.cl_athlete_mode)
    public void clickAthleteMode() {
        selectAthlete();
        finish();
    }

    /**
     * Hiding every marker first leaves exactly one visible after any select call.
     */
    private void selectAthlete() {
        resetChecks();
        athleteCheck.setVisibility(View.VISIBLE);
        personType = 1;
        // The reply carries the code under personType, for example 1 here.
        setResult(RESULT_OK, new Intent().putExtra("personType", personType));
    }

    private void selectMaternity() {
        resetChecks();
        maternityCheck.setVisibility(View.VISIBLE);
        personType = 2;
        setResult(RESULT_OK, new Intent().putExtra("personType", personType));
    }

    private void selectNormal() {
        resetChecks();
        normalCheck.setVisibility(View.VISIBLE);
        personType = 0;
        setResult(RESULT_OK, new Intent().putExtra("personType", personType));
    }

    private void resetChecks() {
        normalCheck.setVisibility(View.INVISIBLE);
        maternityCheck.setVisibility(View.INVISIBLE);
        athleteCheck.setVisibility(View.INVISIBLE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // A missing extra gives 0.
        personType = getIntent().getIntExtra(personTypeExtra, 0);
        // Any code other than 1 or 2, such as 5, falls to normal and is replied as 0. Because the
        // select methods also set the result, leaving by the back button still returns RESULT_OK
        // with the starting code.
        if (personType == 2) {
            selectMaternity();
        } else if (personType == 1) {
            selectAthlete();
        } else {
            selectNormal();
        }

        boolean showMaternity = getIntent().getBooleanExtra(showMaternityExtra, false);
        if (showMaternity) {
            setMaternityVisibility(View.VISIBLE);
        }

        // Bullets are added in front of the text the layout already holds. The matching lines also
        // get a tab so they indent under their heading.
        maternityDescTv.setText("· " + maternityDescTv.getText());
        maternityDescTv2.setText("· " + maternityDescTv2.getText());
        desc1.setText("· " + desc1.getText());
        desc2.setText("· " + desc2.getText());
        matchingDesc1.setText("\t· " + matchingDesc1.getText());
        matchingDesc2.setText("\t· " + matchingDesc2.getText());
        matchingDesc3.setText("\t· " + matchingDesc3.getText());
        athleteDescTv.setText("· " + athleteDescTv.getText());
    }

    /**
     * One visibility is applied to the clickable row and its three text views together, so they
     * appear as a unit.
     */
    private void setMaternityVisibility(int visible) {
        maternityMode.setVisibility(visible);
        maternityTitleTv.setVisibility(visible);
        maternityDescTv.setVisibility(visible);
        maternityDescTv2.setVisibility(visible);
    }

    @Override
    protected void initThemeColor() {
        mTitleBar.setThemeColor(getThemeColor());
        mTitleBar.setTitle(getResources().getString(R.string.model_select_title));
        mTitleBar.getBackBtn().setImageResource(R.mipmap.title_bar_logo_back_gray);
        mTitleBar.getBackBtn().setOnClickListener(v -> onBackClick(v));
    }


    /**
     * Closes without a new choice, so the result set in initView stays in place.
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_mode;
    }

}
