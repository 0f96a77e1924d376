package com.torravel.foreign.other.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SwitchButton whose user changes can be held back by an interceptor, and whose listener hears
 * every change of state (by touch or by setChecked).
 */
public class XSwitchButton extends SwitchButton {

    public interface OnCheckInterceptor {
        /** True keeps the old state. */
        boolean intercept(XSwitchButton button, boolean isChecked);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XSwitchButton button, boolean isChecked);
    }

    private OnCheckInterceptor interceptor;
    private OnCheckedChangeListener listener;
    /** Set when the interceptor held back a touch; the state set right after it is dropped. */
    private boolean blocked;

    public XSwitchButton(Context context) {
        this(context, null);
    }

    public XSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SwitchButton reports a touch change before it sets the new state.
        setChangeListener(new OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                onTouchChange(isChecked);
            }

            @Override
            public void onTargetCheckChanged(int viewId, boolean isChecked) {
                onTouchChange(isChecked);
            }
        });
    }

    private void onTouchChange(boolean isChecked) {
        blocked = interceptor != null && interceptor.intercept(this, isChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        if (blocked) {
            blocked = false;
            super.setChecked(getChecked());
            return;
        }
        boolean old = getChecked();
        super.setChecked(checked);
        if (old != checked && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckInterceptor(OnCheckInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
