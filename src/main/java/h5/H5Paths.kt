package h5

/**
 * H5 页面路径常量
 */
object H5Paths {

    /** 健康报告列表 */
    const val healthReportList = "health_report_list.html"

    /** 消息通知 */
    const val notificationsContent = "notifications_content.html"

    /** 生长趋势 */
    const val growthTrendDiagram = "growth_trend_diagram.html"

    /** 消息反馈 */
    const val notificationsFeedback = "notifications_feedback.html"

    /** 商城首页 */
    const val mallHome = "MallHome.html"

    /** 三方登录页 */
    const val thirdpartyLogin = "thirdparty-login/%s/login.html"

    /** 三方登出接口 */
    const val thirdpartyLogout = "thirdparty-login/%s/logout.html"

    /** 8电极报告 */
    const val eightElectrodesReport = "eight_electrodes_report.html"

    /** 体重精细化录入 */
    const val weightPrecisionEntry = "weight_precision_entry.html"

    /** 体脂深度报告 */
    const val scaleDeepReport = "scale_deep_report.html"

    /** 商品详情 */
    const val productDetails = "ProductDetails.html"

    /** H5 根路径："h5/" 加上去掉首尾空白、空格换成下划线的名称 */
    fun getH5Path(): String = "h5/" + "Enerplex".trim().replace(" ", "_")
}
