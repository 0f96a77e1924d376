/*
 * Abstract health BaseActivity subclass that fixes needLogin to false for every subclass.
 */
package activity

import com.torravel.health.base.BaseActivity

abstract class HealthBaseActivity : BaseActivity() {
    override val needLogin: Boolean = false
}
