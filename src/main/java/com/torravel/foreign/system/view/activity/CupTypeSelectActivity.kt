/*
 * Screen where the signed-in user edits three cup capacities: small, middle and big, read from
 * UserStore at indices 0, 1 and 2. initView fills the fields, wires the row taps and the save
 * button, and saving validates all three values before writing them to ConfigStore and closing.
 * nowKeyBoardShow and nextClickShowKeyBoard are shared between the row click handlers,
 * showKeyboard2, the hideSoftInput override and isTouchOutside, and together they decide whether a
 * tap on a row reopens the keyboard.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.user.model.UserManager as CurUser
import com.torravel.foreign.user.store.UserStore
import util.ScreenUtil
import kotlinx.android.synthetic.main.activity_cup_type_select.*
import drawables.ShapeDrawables

class CupTypeSelectActivity : BaseActivity() {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CupTypeSelectActivity::class.java)
        }
    }

    /**
     * Set true by showKeyboard2 and false by hideSoftInput, so it follows only keyboard changes
     * made through these two methods.
     */
    private var nowKeyBoardShow = false
    /**
     * When a focused row is tapped with the keyboard hidden, the keyboard opens only if this is
     * true, and each such tap flips it, so from false it takes two taps to reopen the keyboard.
     */
    private var nextClickShowKeyBoard = false

    override val resId: Int
        get() = R.layout.activity_cup_type_select

    private fun loadCupCapacities() {
        // With no current user or no serverId the fields keep their layout text.
        val userId = CurUser.getCurUser()?.serverId ?: return
        val store = UserStore
        val smallCapacity = store.getCupCapacity(userId, 0)
        val middleCapacity = store.getCupCapacity(userId, 1)
        val bigCapacity = store.getCupCapacity(userId, 2)
        smallCupValueEt.setText(smallCapacity.toString())
        middleCupValueEt.setText(middleCapacity.toString())
        bigCupValueEt.setText(bigCapacity.toString())
    }

    /**
     * Returns an empty string for a valid value, and callers treat empty as success; the range is
     * 100 to 5000 inclusive, so 99 gives the too-small message while 100 and 5000 pass.
     */
    private fun validateCapacity(capacity: Int): String {
        return when {
            capacity < 100 -> getString(R.string.capacity_too_small)
            capacity > 5000 -> getString(R.string.capacity_too_big)
            else -> ""
        }
    }

    private fun saveCupCapacities() {
        // Without a current user nothing is validated or saved and the screen stays open.
        val userId = CurUser.getCurUser()?.serverId ?: return
        // An empty or unparsable field counts as 0 and is reported as too small
        val smallCupCapacity = smallCupValueEt.text.toString().toIntOrNull() ?: 0
        val middleCupCapacity = middleCupValueEt.text.toString().toIntOrNull() ?: 0
        val bigCupCapacity = bigCupValueEt.text.toString().toIntOrNull() ?: 0
        val smallError = validateCapacity(smallCupCapacity)
        val middleError = validateCapacity(middleCupCapacity)
        val bigError = validateCapacity(bigCupCapacity)
        // Checked in the order small, middle, big, so only the first failing field's message is
        // shown; with small at 50 and big at 9000, only the too-small message appears.
        if (!TextUtils.isEmpty(smallError)) {
            ToastMaker.show(this, smallError)
            return
        }
        if (!TextUtils.isEmpty(middleError)) {
            ToastMaker.show(this, middleError)
            return
        }
        if (!TextUtils.isEmpty(bigError)) {
            ToastMaker.show(this, bigError)
            return
        }
        // Nothing is written unless all three values passed, so the three keys are never left
        // partly updated by this method.
        val config = ConfigStore
        config.put("key_cup_capacity_small", smallCupCapacity, userId, 1)
        config.put("key_cup_capacity_mid", middleCupCapacity, userId, 1)
        config.put("key_cup_capacity_big", bigCupCapacity, userId, 1)
        ToastMaker.show(this, getString(R.string.saveSuccess))
        finish()
    }

    /**
     * Marks the keyboard as shown right after asking for it, without checking whether the request
     * succeeded.
     */
    private fun showKeyboard2(editText: EditText) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
        nowKeyBoardShow = true
    }

    /**
     * Runs the base class hide first, then clears the flag, so the row handlers treat the keyboard
     * as hidden afterwards.
     */
    override fun hideSoftInput(token: IBinder?) {
        super.hideSoftInput(token)
        nowKeyBoardShow = false
    }

    override fun initView() {
        titleBar?.setTitleText(resources.getString(R.string.cup_type_setting))
        // Loaded before the click listeners are set, so the fields already hold the stored values
        // when the first tap arrives.
        loadCupCapacities()
        saveButton.setOnClickListener { handleSaveClick() }
        smallCupLayout.setOnClickListener { handleSmallCupClick() }
        middleCupLayout.setOnClickListener { handleMiddleCupClick() }
        bigCupLayout.setOnClickListener { handleBigCupClick() }
    }

    private fun handleSmallCupClick() {
        // A tap on an unfocused row focuses its field, puts the cursor at the end of the text and
        // opens the keyboard; the toggle flag is left as it is.
        if (!smallCupValueEt.hasFocus()) {
            smallCupValueEt.requestFocus()
            smallCupValueEt.setSelection(smallCupValueEt.text.length)
            showKeyboard2(smallCupValueEt)
        } else if (!nowKeyBoardShow) {
            if (nextClickShowKeyBoard) {
                showKeyboard2(smallCupValueEt)
            }
            nextClickShowKeyBoard = !nextClickShowKeyBoard
        }
    }

    private fun handleMiddleCupClick() {
        // Same focus and keyboard steps as the small row, applied to the middle field.
        if (!middleCupValueEt.hasFocus()) {
            middleCupValueEt.requestFocus()
            middleCupValueEt.setSelection(middleCupValueEt.text.length)
            showKeyboard2(middleCupValueEt)
        } else if (!nowKeyBoardShow) {
            if (nextClickShowKeyBoard) {
                showKeyboard2(middleCupValueEt)
            }
            nextClickShowKeyBoard = !nextClickShowKeyBoard
        }
    }

    private fun handleBigCupClick() {
        // Same focus and keyboard steps as the small row, applied to the big field.
        if (!bigCupValueEt.hasFocus()) {
            bigCupValueEt.requestFocus()
            bigCupValueEt.setSelection(bigCupValueEt.text.length)
            showKeyboard2(bigCupValueEt)
        } else if (!nowKeyBoardShow) {
            if (nextClickShowKeyBoard) {
                showKeyboard2(bigCupValueEt)
            }
            nextClickShowKeyBoard = !nextClickShowKeyBoard
        }
    }

    private fun handleSaveClick() {
        saveCupCapacities()
    }

    // A touch outside the focused field also outside its row makes the next tap on the row reopen the keyboard
    override fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        // Returns false for a null view, a view that is not an EditText, or a touch inside the
        // field; any other touch returns true, whichever field it is.
        if (view != null && view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.width
            val bottom = top + view.height
            // The field bounds use strict comparisons, so a touch exactly on the field's edge
            // counts as outside it.
            if (!(event.x > left && event.x < right && event.y > top && event.y < bottom)) {
                when (view.id) {
                    R.id.bigCupValueEt -> {
                        val layoutLocation = intArrayOf(0, 0)
                        bigCupLayout.getLocationInWindow(layoutLocation)
                        val viewLeft = layoutLocation[0]
                        val viewTop = layoutLocation[1]
                        val viewBottom = viewTop + bigCupLayout.height
                        val viewRight = viewLeft + bigCupLayout.width
                        // The row bounds are inclusive, so a touch on the row's edge counts as
                        // inside and leaves the flag unchanged.
                        if (event.x < viewLeft || event.x > viewRight || event.y < viewTop || event.y > viewBottom) {
                            nextClickShowKeyBoard = true
                        }
                        return true
                    }
                    R.id.middleCupValueEt -> {
                        val layoutLocation = intArrayOf(0, 0)
                        middleCupLayout.getLocationInWindow(layoutLocation)
                        val viewLeft = layoutLocation[0]
                        val viewTop = layoutLocation[1]
                        val viewBottom = viewTop + middleCupLayout.height
                        val viewRight = viewLeft + middleCupLayout.width
                        if (event.x < viewLeft || event.x > viewRight || event.y < viewTop || event.y > viewBottom) {
                            nextClickShowKeyBoard = true
                        }
                        return true
                    }
                    R.id.smallCupValueEt -> {
                        val layoutLocation = intArrayOf(0, 0)
                        smallCupLayout.getLocationInWindow(layoutLocation)
                        val viewLeft = layoutLocation[0]
                        val viewTop = layoutLocation[1]
                        val viewBottom = viewTop + smallCupLayout.height
                        val viewRight = viewLeft + smallCupLayout.width
                        if (event.x < viewLeft || event.x > viewRight || event.y < viewTop || event.y > viewBottom) {
                            nextClickShowKeyBoard = true
                        }
                        return true
                    }
                    else -> return true
                }
            }
        }
        return false
    }

    override fun initThemeColor() {
        titleBar?.setThemeColor(getThemeColor())
        titleBar?.bottomLineView?.visibility = View.GONE
        // The fill color follows the theme, and the 22 dp corner radius is converted to pixels for
        // the current screen.
        saveButton.background = ShapeDrawables.createFilledOutlinedRoundRect(getThemeColor(), ScreenUtil.dpToPx(22.0f).toFloat())
    }
}
