/*
 * Shows three weighing-reminder slots, each a time label paired with a switch, and keeps them in
 * step with a ClockPresenter and an AlarmHelper. initView ties the switches to slot numbers 1 to 3
 * and asks the presenter for data, and showClocks, the ClockView callback, receives the models and
 * fills the labels and switch states. Turning a switch on or tapping a slot opens a time picker. A
 * chosen time is written into the slot's model, shown, saved through the presenter and scheduled
 * as an alarm for its next occurrence. Turning a switch off cancels that slot's alarm, and if
 * notifications are off a dialog offers the app settings.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.other.widget.datapicker.TimePickerDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.presentation.impl.ClockPresenter;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmHelper;
import appconfig.AppConfig;
import logging.LogUtils;
import notification.NotificationHelper;
import ui.ClockView;

public class WeighRemindActivity extends com.torravel.foreign.base.view.activity.BaseActivity implements
        ClockView, SwitchButton.OnCheckChangeListener {
    @BindView(R.id.showTimeTv1)
    TextView timeOne;
    @BindView(R.id.showTimeTv2)
    TextView timeTwo;
    @BindView(R.id.showTimeTv3)
    TextView timeThree;

    @BindView(R.id.switchButton1)
    SwitchButton switchOne;
    @BindView(R.id.switchButton2)
    SwitchButton switchTwo;
    @BindView(R.id.switchButton3)
    SwitchButton switchThree;

    @BindView(R.id.tv_weigh_remind)
    TextView tv_weigh_remind;

    /**
     * Labels indexed by slot number minus one, so slot n's text is read as timeViews[n - 1]; the
     * array is created in initView.
     */
    TextView timeViews[] = null;

    /**
     * References to the first three entries of remindModels, taken once in initView; the time
     * picker edits these objects in place.
     */
    com.torravel.foreign.system.model.ClockModel remindModelOne;
    com.torravel.foreign.system.model.ClockModel remindModelTwo;
    com.torravel.foreign.system.model.ClockModel remindModelThree;


    /**
     * Starts empty and is replaced by the list given to showClocks. initView reads indexes 0 to 2
     * right after initData, so by then it must hold at least three models or get throws
     * IndexOutOfBoundsException.
     */
    List<com.torravel.foreign.system.model.ClockModel> remindModels = new ArrayList<>();
    /**
     * Read once in initView from the system setting; chooses between 24-hour text and 12-hour text
     * with an AM or PM suffix, in both the picker and the labels.
     */
    boolean is24Hour;

    ClockPresenter remindPresenter = new ClockPresenter();

    AlarmHelper remindScheduler;

    /**
     * Opens the system details screen for this app's own package, where notifications can be
     * turned on; reached from the prompt's second button.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.system_weigh_remind_activity;
    }

    /**
     * Expects at least three models and maps indexes 0, 1 and 2 to slots one, two and three; the
     * list is kept for later reads.
     */
    @Override
    public void showClocks(List<com.torravel.foreign.system.model.ClockModel>
                                       models) {
        showRemindTime(timeOne, switchOne, models.get(0));
        showRemindTime(timeTwo, switchTwo, models.get(1));
        showRemindTime(timeThree, switchThree, models.get(2));
        remindModels = models;
    }

    /**
     * Called by a SwitchButton with the target id set in initView (1, 2 or 3), and the enabled
     * state is stored first. When on, the picker opens for that slot and an alarm is set at once
     * from the label's current text, passed through parseDisplayTime and the presenter's
     * getClockTime. Any target other than 1 or 2 goes to slot three. When off, only that slot's
     * alarm is cancelled.
     */
    @Override
    public void onTargetCheckChanged(int target, boolean isChecked) {
        remindPresenter.setClockEnabled(target, isChecked);

        if (isChecked) {
            if (target == 1) {
                showTimePicker(remindModelOne, 1);
            } else if (target == 2) {
                showTimePicker(remindModelTwo, 2);
            } else {
                showTimePicker(remindModelThree, 3);
            }
            // target - 1 turns the 1-based slot into an array index: target 2 reads timeViews[1],
            // the second label.
            String remindTime = remindPresenter.getClockTime(target,
                    timeViews[target - 1].getText().toString());
            String time = remindModelOne.parseDisplayTime(remindTime);
            LogUtils.d("WeighRemindActivity", "onChangeState--time:" + time);
            remindScheduler.setAlarmAt(target,
                    com.torravel.foreign.domain.other.data.DateUtils.getNextTimeInMillis(time));
        } else {
            remindScheduler.cancelAlarm(target);
        }
    }

    @Override
    public void onCheckChanged(boolean isOpen) {

    }


    /**
     * Order matters here. The switches get their target ids and listener before they can report
     * changes, timeViews exists before onTargetCheckChanged indexes it, and setView comes before
     * initData, after which the three get calls rely on remindModels holding three models.
     */
    @Override
    protected void initView() {
        AnalyticsUtil.logEvent(this, "weigh_remind");


        is24Hour = DateFormat.is24HourFormat(getContext());



        getTitleBar().setCaptionText(getContext().getResources().getString(R.string.SystemViewController_remind));

        remindScheduler = AlarmHelper.getInstance(this);

        switchOne.setTargetId(1);
        switchTwo.setTargetId(2);
        switchThree.setTargetId(3);
        switchOne.setChangeListener(this);
        switchTwo.setChangeListener(this);
        switchThree.setChangeListener(this);
        timeViews = new TextView[3];
        timeViews[0] = timeOne;
        timeViews[1] = timeTwo;
        timeViews[2] = timeThree;
        remindPresenter.setView(this);
        remindPresenter.initData();
        remindModelOne = remindModels.get(0);
        remindModelTwo = remindModels.get(1);
        remindModelThree = remindModels.get(2);

        tv_weigh_remind.setText(R.string.WeighingReminder_instruction);

        // The instruction text is shown only when AppConfig enables instructions.
        if (!AppConfig.isInstructionEnabled()){
            tv_weigh_remind.setVisibility(View.GONE);
        }else{
            tv_weigh_remind.setVisibility(View.VISIBLE);
        }


        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setMessage(getString(R.string.need_notify_enable));
        builder.setButtons(R.string.cancel, R.string.sure)
                .setContext(this);
        builder.setOnClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onClick(int which) {
                // Index 0 is the first button set, cancel, which closes the screen; any other
                // index opens the app settings.
                if (which == 0) {
                    finish();
                } else {
                    openAppSettings();
                }
            }
        });
        remindDialog = builder.build();
        // Reminders need notifications, so ask the user to enable them in the app settings
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (remindDialog != null) {
                // Notification channels exist only from API 26 (VERSION_CODES.O), so the channel
                // is created just on those versions, before the prompt is shown.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationHelper notificationHelper = new NotificationHelper(this);
                    notificationHelper.createChannel(getString(R.string.app_name), getString(R.string.app_name),
                            getString(R.string.app_name));
                }
                remindDialog.show();
            }
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, WeighRemindActivity.class);
    }

    /**
     * Opens a picker for one slot; position is the slot number 1 to 3 and remindModel the model it
     * edits.
     */
    public void showTimePicker(final com.torravel.foreign.system.model.ClockModel
                                       remindModel, final int position) {

        TimePickerDialog.Builder builderTime = new TimePickerDialog.Builder();
        builderTime.setIs24Hour(is24Hour)
                .setListener(new TimePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(int hour, int minutes) {
                        // On selection the model's hour and minute are overwritten and its time
                        // string is rebuilt with formatTime. That string drives the 24-hour label,
                        // the saved value and the alarm.
                        int hour1 = hour;
                        remindModel.hour = hour;
                        remindModel.minute = minutes;
                        remindModel.time = remindModel.formatTime();
                        switch (position) {
                            case 1:
                                if (is24Hour) {
                                    timeOne.setText(remindModel.time);
                                } else {
                                    // For the 12-hour label, hours 12 to 23 get PM and 0 to 11 get
                                    // AM, so picking 13:05 shows get12HourTime's text followed by
                                    // " PM".
                                    timeOne.setText(remindModel.get12HourTime() + (hour1 >= 12 ?
                                            " PM" : " AM"));
                                }
                                switchOne.setChecked(true);
                                break;
                            case 2:
                                if (is24Hour) {
                                    timeTwo.setText(remindModel.time);
                                } else {
                                    timeTwo.setText(remindModel.get12HourTime() + (hour1 >= 12 ?
                                            " PM" : " AM"));
                                }
                                switchTwo.setChecked(true);
                                break;
                            case 3:
                                if (is24Hour) {
                                    timeThree.setText(remindModel.time);
                                } else {
                                    timeThree.setText(remindModel.get12HourTime() +
                                            (hour1 >= 12 ? " PM" : " AM"));
                                }
                                switchThree.setChecked(true);
                                break;
                            default:
                                break;
                        }

                        LogUtils.d("WeighRemindActivity", "selectTime--get12HourTime:"
                                + remindModel.get12HourTime());

                        // The slot is saved as enabled with the new time, and an alarm is set for
                        // the next moment that time occurs.
                        remindPresenter.saveClock(position, remindModel.time, true);
                        remindScheduler.setAlarmAt(position, com.torravel.foreign.domain.other.data.DateUtils.getNextTimeInMillis(remindModel.time));
                    }
                });

        // Presets the picker from the stored time, split on the colon into hour and minute, so
        // "07:30" gives hour 7 and minute 30. A null time leaves the picker's own defaults, and a
        // string without a colon or with non-numeric parts throws while parsing. A position
        // outside 1 to 3 gets no preset and updates no label on selection.
        switch (position) {
            case 1:
                if (remindModel.time != null) {
                    String time[] = remindModel.time.split(":");
                    builderTime.setHour(Integer.parseInt(time[0])).setMinute(Integer.parseInt(time[1]));
                }
                break;
            case 2:
                if (remindModel.time != null) {
                    String time[] = remindModel.time.split(":");
                    builderTime.setHour(Integer.parseInt(time[0])).setMinute(Integer.parseInt(time[1]));
                }
                break;
            case 3:
                if (remindModel.time != null) {
                    String time[] = remindModel.time.split(":");
                    builderTime.setHour(Integer.parseInt(time[0])).setMinute(Integer.parseInt(time[1]));
                }
                break;
            default:
                break;
        }

        builderTime.setThemeColor(getThemeColor()).setContext(this).build().show();
    }

    /**
     * Fills one slot's label and switch from its model. A null time leaves the label unchanged,
     * but the switch state is still set from isOpen.
     */
    void showRemindTime(TextView showTextView, SwitchButton switchButton, com.torravel.foreign.system.model.ClockModel remindModel) {
        String remindTime = remindModel.time;

        if (remindTime != null) {
            boolean isMorning = false;

            if (is24Hour) {
                showTextView.setText(remindModel.time);

            } else {
                // isMorning is true for hours 12 and above and selects PM: "18:05" parses hour 18
                // and gets " PM", while "09:00" gets " AM".
                isMorning = Integer.parseInt(remindTime.split(":")[0]) >= 12;
                String timeSign = "";
                if (isMorning) {
                    timeSign = " PM";
                } else {
                    timeSign = " AM";
                }
                showTextView.setText((remindModel.to12HourTime(remindModel.time) + timeSign));
            }
        }
        switchButton.setChecked(remindModel.isOpen());
    }

    @Override
    protected void initThemeColor() {
        // The theme color is applied to the title bar and all three switches.
        getTitleBar().initThemeColor(getThemeColor());
        switchOne.setThemeColor(getThemeColor());
        switchTwo.setThemeColor(getThemeColor());
        switchThree.setThemeColor(getThemeColor());
    }

    /**
     * If the slot is enabled, its alarm is set again from the label's current text before the
     * picker opens. Choosing a time in the picker schedules it once more.
     */
    @OnClick(R.id.onClickOne)
    public void onClickTimeOne() {
        if (remindPresenter.isClockEnabled(1)) {
            String timeString = timeOne.getText().toString();
            String time = remindModelOne.parseDisplayTime(timeString);
            remindScheduler.setAlarmAt(1, com.torravel.foreign.domain.other.data.DateUtils.getNextTimeInMillis(remindPresenter.getClockTime(1, time)));
        }
        showTimePicker(remindModelOne, 1);
    }

    /**
     * Same flow as onClickTimeOne, for slot three.
     */
    @OnClick(R.id.onClickThree)
    public void onClickTimeThree() {
        if (remindPresenter.isClockEnabled(3)) {
            String timeString = timeThree.getText().toString();
            String time = remindModelThree.parseDisplayTime(timeString);
            remindScheduler.setAlarmAt(3, com.torravel.foreign.domain.other.data.DateUtils.getNextTimeInMillis(remindPresenter.getClockTime(3, time)));
        }

        showTimePicker(remindModelThree, 3);
    }

    /**
     * Same flow as onClickTimeOne, for slot two.
     */
    @OnClick(R.id.onClickTwo)
    public void onClickTimeTwo() {
        if (remindPresenter.isClockEnabled(2)) {
            String timeString = timeTwo.getText().toString();
            String time = remindModelTwo.parseDisplayTime(timeString);
            remindScheduler.setAlarmAt(2,com.torravel.foreign.domain.other.data.DateUtils.getNextTimeInMillis(remindPresenter.getClockTime(2, time)));
        }
        showTimePicker(remindModelTwo, 2);
    }

    /**
     * The notification prompt built in initView, kept so onDestroy can dismiss it while the window
     * still exists.
     */
    private Dialog remindDialog;

    @Override
    protected void onDestroy() {
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Asks the presenter for data again on every resume, including after returning from the app
     * settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        remindPresenter.initData();
    }

}
