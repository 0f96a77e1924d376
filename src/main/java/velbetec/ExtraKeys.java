/*
 * Constant string keys for a title text, a web URL and a show-title flag.
 */
package velbetec;

public interface ExtraKeys {
    String KEY_TITLE_TEXT = "key_title_text";
    String KEY_WEB_URL = "key_web_url";
    String KEY_SHOW_TITLE = "KEY_SHOW_TITLE";
}
