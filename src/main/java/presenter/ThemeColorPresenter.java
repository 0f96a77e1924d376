/*
 * Presenter contract for theme colors, tied to a ThemeColorView through ViewPresenter.
 */
package presenter;


import velbetec.ThemeColorView;

public interface ThemeColorPresenter extends BasePresenter, ViewPresenter<ThemeColorView> {
}
