/*
 * Forwards NumberPicker value changes to one lambda, passing the possibly null picker with the old
 * and new values.
 */
package o00o0o0o

import android.widget.NumberPicker

class NumberValueChangeListener(private val valueCallback: (NumberPicker?, Int, Int) -> Unit) :
    NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        valueCallback(picker, oldVal, newVal)
    }
}
