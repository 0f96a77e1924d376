/*
 * Adds or edits a baby member. initView looks the baby up by the server id from the intent, fills
 * the name, gender and birthday fields from it, and wires the save button. Saving builds a new
 * User or updates the found one. For a signed-in account it hands a mapped UserModel to the
 * presenter, which answers through onUserUpdated; otherwise it writes to the local repository and
 * calls onUserUpdated itself. onUserUpdated then takes a different route depending on whether baby
 * was null.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioGroup
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.presentationImpl.UserInfoSavePresenter
import model.User
import userview.UserInfoSaveView
import java.util.Calendar

/**
 * A baby member: name, gender and birthday, a member of category 1 (babies): saved on the backend through
 * UserInfoSavePresenter for a signed-in account, else kept on this phone.
 * Server id 0 adds a new baby; another id edits that baby.
 */
class BabyEditActivity : BaseActivity(), UserInfoSaveView {

    private val repository by lazy { UserRepositoryImpl() }

    private val presenter = UserInfoSavePresenter()

    private var baby: User? = null

    override val layoutResId: Int get() = R.layout.baby_edit_activity

    override fun initView() {
        presenter.attachView(this)
        titleBar?.setTitle(getString(R.string.baby_user))
        titleBar?.setThemeColor(themeColor)
        val serverId = intent.getLongExtra(EXTRA_SERVER_ID, 0L)
        // A nonzero id with no matching user also leaves baby null, so the screen then acts as an
        // add.
        baby = if (serverId == 0L) null else repository.findUserByServerId(serverId)
        val nameEt = findViewById<EditText>(R.id.babyNameEt)
        val genderRg = findViewById<RadioGroup>(R.id.babyGenderRg)
        val birthdayDp = findViewById<DatePicker>(R.id.babyBirthdayDp)
        // Birthdays later than now can't be picked.
        birthdayDp.maxDate = System.currentTimeMillis()
        baby?.let {
            nameEt.setText(it.nickName)
            // Gender 0 shows female and any other value shows male, matching the rule used on
            // save.
            genderRg.check(if (it.gender == 0) R.id.babyFemaleRb else R.id.babyMaleRb)
            val c = Calendar.getInstance().apply { time = it.birthday }
            birthdayDp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        }
        findViewById<Button>(R.id.babySaveBtn).setOnClickListener {
            val name = nameEt.text.toString().trim()
            if (name.isEmpty()) {
                showToast(getString(R.string.baby_name_empty))
                return@setOnClickListener
            }
            val birthday = Calendar.getInstance().apply {
                // clear zeroes every field first, so the birthday is midnight of the chosen day
                // rather than keeping the current time of day.
                clear()
                set(birthdayDp.year, birthdayDp.month, birthdayDp.dayOfMonth)
            }.time
            val user = baby ?: User().apply {
                // A new baby uses the current time in milliseconds as both its local id and its
                // server id.
                val id = System.currentTimeMillis()
                this.id = id
                this.serverId = id
                userType = 1
                categoryType = 1
                // Takes the account type of the first user with userType 0, or 1 when there is no
                // such user.
                accountType = repository.getUsers(true).firstOrNull { it.userType == 0 }?.accountType ?: 1
            }
            user.nickName = name
            user.gender = if (genderRg.checkedRadioButtonId == R.id.babyFemaleRb) 0 else 1
            user.birthday = birthday
            if (repository.hasOwnerUser()) {
                // A signed-in account keeps its babies on the backend (id 0 adds one); no new avatar is sent.
                val model = mapper.UserModelMapper().transform(user)
                // Replaces the clock-based id given to a new baby above; an edited baby keeps its
                // own server id.
                if (baby == null) model.serverId = 0L
                model.localId = 0
                model.avatar = ""
                presenter.saveUserModel(model)
                return@setOnClickListener
            }
            // Without a signed-in account, the baby goes to the local store and then through the
            // same onUserUpdated path the presenter would use.
            if (baby == null) repository.insertUser(user) else repository.updateUser(user)
            onUserUpdated(mapper.UserModelMapper().transform(user))
        }
    }

    /** Saved: a new baby goes on to the measuring disclaimer; an edited one tells its home page. */
    override fun onUserUpdated(user: UserModel) {
        if (baby == null) {
            startActivity(BabyAddExplainActivity.createIntent(this, user))
        } else {
            // Listeners for action_baby_update_completed receive the edited baby's server id.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent("action_baby_update_completed").putExtra(BabyHomePageActivity.EXTRA_BABY_ID, user.serverId))
        }
        finish()
    }

    override fun hideProgress() {
    }

    companion object {
        private const val EXTRA_SERVER_ID = "baby_server_id"

        fun newIntent(context: Context, serverId: Long): Intent =
                Intent(context, BabyEditActivity::class.java).putExtra(EXTRA_SERVER_ID, serverId)

        /**
         * Builds the same intent as newIntent.
         */
        fun getStartIntent(context: Context, serverId: Long): Intent = newIntent(context, serverId)
    }
}
