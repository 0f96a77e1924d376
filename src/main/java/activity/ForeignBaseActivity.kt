/*
 * Abstract BaseActivity subclass that fixes needLogin to false for every subclass activity.
 */
package activity

import com.torravel.foreign.base.view.activity.BaseActivity

abstract class ForeignBaseActivity : BaseActivity() {
    override val needLogin: Boolean = false
}
