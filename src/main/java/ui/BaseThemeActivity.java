package ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.other.data.LanguageUtils;

/**
 * Base of the full-screen start screens: sets the layout, binds its views, then lets the screen
 * set up its background and views; the status bar is set up once the window is attached.
 */
public abstract class BaseThemeActivity extends FragmentActivity {

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void setupBackground();

    /** The status bar is left as the theme draws it unless a screen sets it up. */
    protected void setupStatusBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        setupBackground();
        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.attachLocale(newBase));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupStatusBar();
    }

    public Context getContext() {
        return this;
    }

    public int getThemeColor() {
        return ((BaseApplication) getApplication()).getThemeColor();
    }
}
