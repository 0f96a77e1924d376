/*
 * Declares string keys for login, register, tab index and fragment clearing, tab index constants 0
 * to 3, and two setters for fragment and tab state.
 */
package account;

public interface LoginContainerView extends base.BaseView {
    String isLoginKey="key_is_login";
    String tabIndexKey="key_tab_index";
    String clearFragmentKey="key_clear_fragment";
    int tabIndexLogin=0;
    int tabIndexMore=3;
    int tabIndexForget=2;

    String isRegisterKey="key_is_register";
    int tabIndexRegister=1;


    void setFragmentCleared(boolean isCleared);
    void setTabEnabled(boolean enabled);
}
