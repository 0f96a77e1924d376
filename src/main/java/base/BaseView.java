package base;

/**
 * Common parent of the view contracts in velbetec/ and account/. Nothing calls a member on it
 * yet, so it declares none.
 */
public interface BaseView {
}
