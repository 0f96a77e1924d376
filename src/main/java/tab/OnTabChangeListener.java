/*
 * A single callback that receives a tab index when the tab changes.
 */
package tab;

public interface OnTabChangeListener {

    void onTabChange(int index);
}
