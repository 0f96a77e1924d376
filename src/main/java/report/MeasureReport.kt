package report

import measure.MeasuredData

/** A measurement and the report items worked out from it. */
class MeasureReport(
    @JvmField var measuredData: MeasuredData,
    @JvmField var items: List<ReportItemData>
) {
    fun getItem(type: Int): ReportItemData? = items.firstOrNull { it.type == type }
}
