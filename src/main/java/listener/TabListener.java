/*
 * Callback that receives the index of the selected tab.
 */
package listener;

public interface TabListener {

    void onTabSelected(int index);
}
