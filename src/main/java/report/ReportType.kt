/*
 * String keys for report kinds, compared by exact value; SHARE_IMAGE's text is camelCase, unlike
 * the others.
 */
package report

object ReportType {
    const val NONE = "none"
    const val FOOT = "foot"
    const val HEAD = "head"
    const val HEAD_FOOT = "head_foot"
    const val EIGHT_ELEC_REPORT = "eight_elec_report"
    const val DEPTH_REPORT = "depth_report"
    const val SHARE_IMAGE = "shareImage"
}
