/*
 * Shows a goal-reached message for one girth type inside a BaseCustomDialog frame, with the girth
 * name coloured. The Builder collects a literal text or a string resource, plus the goal type and
 * the highlight end. It then creates the dialog, applies the base builder settings and fills in
 * the text. A given target text replaces the generated goal message, because it is set last.
 */
package com.torravel.foreign.girth.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.BaseCustomDialog;
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils;

import girth.GirthTypeData;


public class GirthTargetDialog extends BaseCustomDialog {
    private TextView targetTv;
    /**
     * Passed to the colour span in updateGoalText, so it has to be set before that call, which
     * create does.
     */
    private int highlightEnd;
    public GirthTargetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContent(FrameLayout frameLayout) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.custom_girth_dialog, null, false);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setTarget and updateGoalText both write to this view, which is assigned here.
        targetTv = root.findViewById(R.id.target_tv);
        frameLayout.addView(root);
    }


    public void setTarget(String target) {
        targetTv.setText(target);
    }

    public void setHighlightEnd(int highlightEnd) {
        this.highlightEnd = highlightEnd;
    }

    /**
     * Types 6, 8 and 10 get an "L-" prefix and types 7, 9 and 11 an "R-" prefix, while every other
     * type uses the plain name; for example, 8 gives "L-" followed by its name. The type is the
     * key into the name table, so it must have an entry there.
     */
    public void updateGoalText(int goalType) {

        String goalName;
        switch (goalType) {
            case 6:
            case 8:
            case 10:
                //左边围度
                goalName = "L-" + getContext().getResources().getString(GirthTypeData.INSTANCE.getNameResMap().get(goalType).intValue());
                break;
            case 7:
            case 9:
            case 11:
                //右边围度
                goalName = "R-" + getContext().getResources().getString(GirthTypeData.INSTANCE.getNameResMap().get(goalType).intValue());
                break;
            default:
                //其他围度
                goalName = getContext().getResources().getString(GirthTypeData.INSTANCE.getNameResMap().get(goalType).intValue());
                break;
        }


        //达到目标围度文字
        String goalTargetStr = String.format(getContext().getResources().getString(R.string.goal_reach), goalName);

        //显示出来
        targetTv.setText(QNSpanUtils.getColorSpan(goalTargetStr, goalName,
                getContext().getResources().getColor(R.color.color_gray_333333), highlightEnd));
    }


    public static class Builder extends BaseDialog.Builder<GirthTargetDialog> {
        private String targetText;
        /**
         * Zero means no resource, and create then skips it.
         */
        private int targetTextRes;
        /**
         * Left unset, it stays 0 and is looked up like any other type.
         */
        private int goalType;
        private int highlightEnd;

        public Builder setTargetText(String targetText) {
            this.targetText = targetText;
            return this;
        }

        public Builder setTargetTextRes(int targetTextRes) {
            this.targetTextRes = targetTextRes;
            return this;
        }

        public Builder setGoalType(int goalType) {
            this.goalType = goalType;
            return this;
        }

        public Builder setHighlightEnd(int highlightEnd) {
            this.highlightEnd = highlightEnd;
            return this;
        }

        @Override
        public GirthTargetDialog create() {
            prepare();

            GirthTargetDialog dialog = new GirthTargetDialog(context);
            super.apply(dialog);

            // A literal text takes precedence; the resource is read only when no text was set and
            // its id is not zero.
            if (this.targetText == null) {
                if (this.targetTextRes != 0) {
                    this.targetText = context.getResources().getString(this.targetTextRes);
                }
            }
            dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
            // Set before updateGoalText, which reads it.
            dialog.setHighlightEnd(highlightEnd);
            dialog.updateGoalText(goalType);
            // Overwrites the goal message written just above.
            if (this.targetText != null) {
                dialog.setTarget(this.targetText);
            }
            return dialog;
        }
    }
}
