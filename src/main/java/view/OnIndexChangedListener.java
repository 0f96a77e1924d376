/*
 * Single-method callback that receives an int index on each change notification.
 */
package view;

public interface OnIndexChangedListener {
    void onIndexChanged(int i);
}
