/*
 * Forwards the group position of each ExpandableListView collapse event to the constructor's
 * lambda.
 */
package o00o0o0o

import android.widget.ExpandableListView

class GroupCollapseListener(private val listener: (Int) -> Unit) :
    ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {
        listener(groupPosition)
    }
}
