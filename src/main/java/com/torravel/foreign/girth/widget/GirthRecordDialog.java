/*
 * Shows a dimmed dialog at the bottom of the screen where a girth value is set on a ruler, a
 * record time is picked and measuring guidance is shown for the girth type selected in the
 * GirthListAdapter. Two panels swap visibility: the data panel with the value and time row, and
 * the time panel with a date picker. A picked time returns to the data panel only after it passes
 * the duplicate and future checks. Hand-dragged ruler values, the confirmed date and the confirm
 * or cancel outcome are pushed back to the adapter. The dialog must have an adapter before it is
 * first shown, because onCreate reads its selected position.
 */
package com.torravel.foreign.girth.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.girth.adapter.GirthListAdapter;
import com.torravel.foreign.girth.store.GirthStore;
import com.torravel.foreign.measure.widget.GirthValueRulerView;
import com.torravel.foreign.measure.widget.picker.PickTimeView;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.tape.model.TapeMeasureResult;

import java.util.Calendar;
import java.util.Date;

import convert.UnitUtils;
import util.UnitConverter;

import girth.GirthTypeData;

import logging.LogUtils;

import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils;

public class GirthRecordDialog extends Dialog {
    private TextView timeTv;
    private LinearLayout recordDataLayout;
    private LinearLayout recordTimeLayout;
    private RelativeLayout cancelButton;
    private RelativeLayout confirmButton;
    private RelativeLayout timeCancelButton;
    private RelativeLayout timeConfirmButton;
    private TextView timeConfirmTv;
    private RelativeLayout timeRelativeLayout;
    private TextView recordTimeTv;
    private TextView timeDescTv;
    private ImageView timeIcon;
    private TextView valueTv;
    private GirthValueRulerView rulerView;
    private ImageView confirmIcon;
    private PickTimeView datePicker;
    private LinearLayout titleLayout;
    private ScrollView detailScrollView;

    private String tag = "GirthRecordDialog";

    /**
     * Assigned only after the delegated constructor has inflated the views and bound the
     * listeners, so nothing in that constructor can use it.
     */
    private GirthListAdapter callback;
    /**
     * The candidate time from the picker, in epoch milliseconds; it becomes selectedDate only once
     * confirmSelectedTime accepts it.
     */
    private long selectedTimeMillis;


    /**
     * Controls whether the ruler accepts drags, and also gates the value-change handling;
     * setCanSlide and setValue both push it into the ruler.
     */
    private boolean canSlide = true;
    private boolean isReserved = false;
    /**
     * True while the user drags the ruler, as reported by onDragging; together with canSlide it
     * separates hand-made changes from values set through setValue.
     */
    private boolean isHandSlide = false;
    /**
     * Any value other than "cm", compared without case, is treated as inches and shown with two
     * decimals.
     */
    private String unit = "cm";
    /**
     * The confirmed record date; it is null until a time is confirmed and is cleared again by
     * reset.
     */
    private Date selectedDate = null;

    public GirthRecordDialog(@androidx.annotation.NonNull Context context, GirthListAdapter callback) {
        this(context, R.style.girth_picker_dialog);
        this.callback = callback;
    }

    protected GirthRecordDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public GirthRecordDialog(@androidx.annotation.NonNull Context context, @StyleRes int girth_picker_dialog) {
        super(context, girth_picker_dialog);
        setContentView(R.layout.girth_record_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            confirmIcon = findViewById(R.id.iv_confirm);
            lp.dimAmount = 0.1f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }

        timeTv = findViewById(R.id.girth_time_Tv);
        recordDataLayout = findViewById(R.id.girth_record_data_Lly);
        recordTimeLayout = findViewById(R.id.girth_record_time_Lly);
        cancelButton = findViewById(R.id.girth_record_cancel);
        confirmButton = findViewById(R.id.girth_record_confirm);
        timeCancelButton = findViewById(R.id.girth_record_time_cancel);
        timeConfirmButton = findViewById(R.id.girth_record_time_comfirm);
        timeConfirmTv = findViewById(R.id.girth_record_time_comfirm_Tv);
        timeRelativeLayout = findViewById(R.id.girth_record_time_Rly);
        recordTimeTv = findViewById(R.id.girth_record_time_Tv);
        timeDescTv = findViewById(R.id.girth_record_time_desc_Tv);
        timeIcon = findViewById(R.id.girth_record_time_Iv);
        valueTv = findViewById(R.id.girth_record_value);
        rulerView = findViewById(R.id.girth_rulerview);
        datePicker = findViewById(R.id.date_picker);
        titleLayout = findViewById(R.id.girth_record_title_ll);
        detailScrollView = findViewById(R.id.girth_detail_desc_slv);

        // Listeners are bound last because they attach to the views found just above.
        bindListeners();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the guidance texts on first show; this reads callback without a null check, so an
        // adapter must already be set.
        refreshMeasureInfo();

    }

    /**
     * Flips the guidance panel, then refreshes so the tip label switches between its open and
     * close strings.
     */
    private void toggleDetail(View v) {
        if (detailScrollView.getVisibility() == View.GONE) {
            detailScrollView.setVisibility(View.VISIBLE);
        } else {
            detailScrollView.setVisibility(View.GONE);
        }
        refreshMeasureInfo();
    }

    /**
     * Only stores the picked time; nothing is checked or shown until the confirm button runs
     * confirmSelectedTime.
     */
    private void onTimeSelected(PickTimeView view, long timeMillis) {
        LogUtils.d(tag, "timeMillis-----" + timeMillis);

        selectedTimeMillis = timeMillis;
    }

    /**
     * Validates and applies the picked time; with no current user it returns silently and the time
     * panel stays open.
     */
    private void confirmSelectedTime() {
        UserModel userModel = UserManager.INSTANCE.getCurrentUser();
        if (userModel == null) {
            return;
        }
        // a record already exists at the chosen time
        if (GirthStore.INSTANCE.findRecordAt(userModel.serverId, selectedTimeMillis / 1000L) != null) {
            ToastMaker.INSTANCE.show(getContext(), getContext().getResources().getString(R.string.plz_reselect_date));
            return;
        }
        // This check runs after the duplicate test; if the panel opened at 07:30 and the default
        // 08:00 is confirmed, that time is still in the future and is rejected.
        if (System.currentTimeMillis() < selectedTimeMillis) {
            ToastMaker.INSTANCE.show(getContext(), getContext().getResources().getString(R.string.text_error_measure_time));
            return;
        }
        // Only a time that passed both checks becomes the record date; it is handed to the adapter
        // before the dialog returns to the data panel.
        selectedDate = new Date(selectedTimeMillis);
        if (callback != null) {
            callback.setRecordDate(selectedDate);
        }
        recordTimeTv.setText(DateUtils.formatDate(selectedDate, 1));
        recordDataLayout.setVisibility(View.VISIBLE);
        recordTimeLayout.setVisibility(View.GONE);
    }

    private void onTimeConfirmClicked(View v) {
        confirmSelectedTime();
    }

    /**
     * The flag is stored as well as forwarded, because setValue pushes the stored flag into the
     * ruler again on each call.
     */
    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
        rulerView.setCanSlide(canSlide);
    }

    public void setHandSlide(boolean handSlide) {
        isHandSlide = handSlide;
    }

    /**
     * Prepares the dialog for a new record: it shows the dialog if needed, displays the current
     * time, returns to the data panel with the guidance collapsed and clears the confirmed date;
     * selectedTimeMillis is left alone until the time panel next opens.
     */
    public void reset() {
        if (!isShowing()) {
            show();
        }
        Date date = new Date();
        recordTimeTv.setText(DateUtils.formatDate(date, 1));
        recordDataLayout.setVisibility(View.VISIBLE);
        recordTimeLayout.setVisibility(View.GONE);
        detailScrollView.setVisibility(View.GONE);
        refreshMeasureInfo();
        selectedDate = null;
    }

    /**
     * Views are looked up on each call. A negative selected position leaves the guidance texts as
     * they were; otherwise the position is the key into each GirthTypeData table, so every table
     * needs an entry for it. The text sizes are applied in both cases.
     */
    private void refreshMeasureInfo() {
        TextView girthTypeNameTv = findViewById(R.id.girth_type_name_tv);
        TextView girthMethodTips = findViewById(R.id.girth_method_tips);
        ImageView girthFigureImg = findViewById(R.id.girth_figure_img);
        TextView girthPreparatoryTv = findViewById(R.id.girth_preparatory_work_tv);
        TextView girthMeasureMethodTv = findViewById(R.id.girth_measure_method_tv);

        int position = callback.getSelectedPosition();
        if (position >= 0) {
            girthTypeNameTv.setText(GirthTypeData.INSTANCE.getNameResMap().get(position).intValue());
            girthFigureImg.setImageResource(GirthTypeData.INSTANCE.getFigureResList().get(position));
            girthPreparatoryTv.setText(GirthTypeData.INSTANCE.getPreparatoryWorkResMap().get(position).intValue());
            girthMeasureMethodTv.setText(GirthTypeData.INSTANCE.getMeasureMethodResMap().get(position).intValue());
            // The tip offers the opposite of the panel's current state: close while it is visible,
            // open while it is hidden.
            if (detailScrollView.getVisibility() == View.VISIBLE) {
                girthMethodTips.setText(R.string.close_girth_measure_method);
            } else {
                girthMethodTips.setText(R.string.open_girth_measure_method);
            }
        }

        girthTypeNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        girthMethodTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
    }

    /**
     * Sets the value from code. For example, 72.46 with "cm" is shown with one decimal and with
     * any other unit with two. The adapter is not told, because the ruler listener reports a
     * change only when canSlide and isHandSlide are both true.
     */
    public void setValue(Float value, String unit) {
        this.unit = unit;
        String valueText = "";
        if (this.unit.equalsIgnoreCase("cm")) {
            valueText = UnitConverter.formatDecimal(value, 1);
        } else {
            valueText = UnitConverter.formatDecimal(value, 2);
        }
        valueTv.setText(QNSpanUtils.getValueUnitSpan(valueText, unit, 25, 15));
        rulerView.setValue(value, unit);
        // The slide flag is pushed into the ruler again after the value; recalculateOffsets comes
        // last, after both the value and the unit are set.
        rulerView.setCanSlide(canSlide);
        rulerView.setUnit(unit);
        rulerView.recalculateOffsets();
    }

    /**
     * Cancel reports an unsaved close, the confirm and cancel buttons report their outcome and
     * then dismiss, and the dismiss handler reports onRecordDialogDismissed.
     */
    private void bindListeners() {
        this.setOnCancelListener(this::onCancelled);
        this.setOnDismissListener(this::logCancelled);

        rulerView.setValueChangeListener(new GirthValueRulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(double value) {
                LogUtils.d(tag, "尺子控件值为-------" + value + "----isCanSlide---" + canSlide + "----isHandSlide---" + isHandSlide);
                // Only hand drags on a slidable ruler reach the adapter.
                if (canSlide && isHandSlide) {
                    String valueText = "";
                    double kgValue = 0;
                    int type = 1;
                    // The result value ends up in centimetres either way: with "cm" it is rounded
                    // to one decimal and marked with unit type 0; otherwise it is taken as inches,
                    // shown with two decimals, converted to cm and marked with unit type 1.
                    if (unit.equalsIgnoreCase("cm")) {
                        valueText = UnitConverter.formatDecimal(value, 1);
                        kgValue = UnitConverter.roundDouble(value, 1);
                        type = 0;
                    } else {
                        valueText = UnitConverter.formatDecimal(value, 2);
                        kgValue = UnitUtils.inchToCm((float) value);
                        type = 1;
                    }

                    TapeMeasureResult tapeMeasureResult = new TapeMeasureResult();
                    tapeMeasureResult.setUnit(type);
                    tapeMeasureResult.setValue(kgValue);
                    // Marked as entered by hand rather than taken from a device.
                    tapeMeasureResult.setFromDevice(false);

                    valueTv.setText(QNSpanUtils.getValueUnitSpan(
                            valueText, unit, 25, 15));
                    if (callback != null) {
                        callback.onRulerValueChanged(tapeMeasureResult);
                    }
                }
            }

            @Override
            public void onDragging(boolean handSlide) {
                isHandSlide = handSlide;
            }
        });

        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        this.setOnDismissListener(this::onDismissed);
        this.timeRelativeLayout.setOnClickListener(this::onTimeRowClicked);
        this.timeConfirmButton.setOnClickListener(this::onTimeConfirmClicked);
        this.timeCancelButton.setOnClickListener(this::onTimeCancelClicked);
        this.titleLayout.setOnClickListener(this::toggleDetail);
    }

    /**
     * Cancelling a dialog also dismisses it, so onDismissed follows this call.
     */
    private void onCancelled(DialogInterface dialog) {
        if (callback != null) {
            callback.onRecordDialogClosed(false);
        }
    }

    /**
     * The save is reported before dismissing, so the adapter sees onRecordDialogClosed(true)
     * before onRecordDialogDismissed.
     */
    private void onConfirmClicked(View v) {
        if (callback != null) {
            callback.onRecordDialogClosed(true);
        }
        this.dismiss();
    }

    private void onCancelClicked(View v) {
        if (callback != null) {
            callback.onRecordDialogClosed(false);
        }
        this.dismiss();
    }

    private void onDismissed(DialogInterface dialog) {
        if (callback != null) {
            callback.onRecordDialogDismissed();
        }
    }

    private void logCancelled(DialogInterface dialog) {
        LogUtils.d(tag, "尺子控件值为-------被取消了");
    }

    private void onTimeRowClicked(View v) {
        showTimePanel();
    }

    private void onTimeCancelClicked(View v) {
        showDataPanel();
    }

    private void showDataPanel() {
        recordDataLayout.setVisibility(View.VISIBLE);
        recordTimeLayout.setVisibility(View.GONE);
    }

    private void showTimePanel() {
        recordDataLayout.setVisibility(View.GONE);
        recordTimeLayout.setVisibility(View.VISIBLE);
        initTimePicker();
    }

    /**
     * Each opening resets the picker and selectedTimeMillis to 08:00 today, which throws away any
     * earlier pick that was not confirmed; the listener is attached after the default is set.
     */
    private void initTimePicker() {
        datePicker.setViewType(2);
        // default to 08:00 today
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long defaultTime = calendar.getTimeInMillis();
        datePicker.setTimeMillis(defaultTime);
        datePicker.setTimeOffset(2);
        selectedTimeMillis = defaultTime;
        datePicker.setOnSelectedChangeListener(this::onTimeSelected);
    }

    /**
     * Applies one colour across the ruler, the value text, the time icon, the time labels and the
     * picker; the icon image is set after its colour filter.
     */
    public void setThemeColor(int color) {
        rulerView.setThemeColor(color);
        rulerView.setValueColor(color);
        valueTv.setTextColor(color);
        timeIcon.setColorFilter(color);
        timeIcon.setImageResource(R.drawable.girth_record_time_icon);
        timeDescTv.setTextColor(color);
        timeConfirmTv.setTextColor(color);
        datePicker.setThemeColor(color);
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            this.dismiss();
        }
    }
}
