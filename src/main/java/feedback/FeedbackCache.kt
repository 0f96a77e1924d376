package feedback

import com.torravel.foreign.system.model.FeedBackModel

/**
 * The feedback list last shown to the user, for the H5 feedback page that opens from it.
 */
object FeedbackCache {

    @JvmField
    val CUR_FEEDBACK_DATAS = ArrayList<FeedBackModel>()
}
