package syncguide

/** One health service the sync guide offers to connect. */
class SyncGuideItem(val name: String)
