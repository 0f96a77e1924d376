/*
 * Marker view type that adds nothing beyond BaseView.
 */
package velbetec;

import base.BaseView;

public interface MarkerView extends BaseView {
}
