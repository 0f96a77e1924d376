package extensions

import android.view.View
import com.torravel.foreign.domain.other.data.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

// The pattern is chosen by the length of the string.
val String.toDate: Date
    get() {
        return  if (length == DateUtils.PATTERN_YMD.length) {
            SimpleDateFormat(DateUtils.PATTERN_YMD).parse(this)
        } else if (length == DateUtils.DATE_TIME_PATTERN.length) {
            SimpleDateFormat(DateUtils.DATE_TIME_PATTERN).parse(this)
        } else {
            // Any other length throws here; a matching length with bad content still throws
            // ParseException.
            throw UnsupportedOperationException("转化时间出错")
        }
    }

val Date.toAge: Int
    get() {
        // Calendar years are compared, less one if this year's birthday has not yet been reached.
        return Date().let { now -> now.year - year - if (now.month < month || (now.month == month && now.date < date)) 1 else 0 }
    }

fun Date.format(format: String) = DateUtils.formatWithPattern(this, format)

val Date.shortFormat: String
    get() = DateUtils.formatDateYmd(this)



val sNextGeneratedId = AtomicInteger(1)

fun generateId(): Int {
    return View.generateViewId()
}
