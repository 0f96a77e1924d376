package com.torravel.foreign.service.util;

/**
 * Theme mode the index palettes follow: 0 light, 1 dark.
 */
public class ThemeConfig {

    public static final ThemeConfig instance = new ThemeConfig();

    /** The app has no dark theme setting, so this is always light. */
    public int getThemeMode() {
        return 0;
    }
}
