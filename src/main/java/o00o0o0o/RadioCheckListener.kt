/*
 * Forwards RadioGroup checked-change events, with the group and checked id, to the constructor's
 * lambda.
 */
package o00o0o0o

import android.widget.RadioGroup

class RadioCheckListener(private val listener: (RadioGroup?, Int) -> Unit) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        listener(group, checkedId)
    }
}
