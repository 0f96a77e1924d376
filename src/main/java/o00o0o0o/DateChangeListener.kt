/*
 * Adapts a lambda to CalendarView's date-change callback, passing the view, year, month and day
 * through unchanged.
 */
package o00o0o0o

import android.widget.CalendarView

class DateChangeListener(private val listener: (CalendarView, Int, Int, Int) -> Unit) : CalendarView.OnDateChangeListener {
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        listener(view, year, month, dayOfMonth)
    }
}
