/*
 * Manages a sound settings screen with one switch for sound effects and, when FeatureFlags allows
 * it, a second switch for voice broadcast. initView loads both switches from ConfigStore and
 * writes changes back on each toggle. The sound switch also mirrors its state into
 * VoiceDataModel.voiceEnabled. A TextToSpeech engine exists only when broadcast is supported. It
 * checks whether the stored app language can be spoken before broadcast is turned on, and
 * onDestroy stops and shuts it down. setupStatusBar tints the switches and labels with themeColor.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.LanguageUtils
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.model.VoiceDataModel
import com.torravel.foreign.other.widget.dialog.MessageDialog
import feature.FeatureFlags
import kotlinx.android.synthetic.main.activity_voice.*
import theme.ThemeUtils

//声音设置
class VoiceActivity : BaseActivity(), TextToSpeech.OnInitListener {
    /**
     * Stays null unless the broadcast feature is supported, so every use goes through ?.
     */
    private var textToSpeech: TextToSpeech? = null

    override val layoutResId: Int
        get() = R.layout.activity_voice

    override fun initView() {
        super.initView()
        titleBar?.setTitle(getString(R.string.system_sound_effects))
        titleBar?.setThemeColor(themeColor)
        // Sound defaults to on when nothing is stored, and VoiceDataModel is synced at once so it
        // matches the switch before any toggle.
        var vo = ConfigStore.getBoolean("voice_switch", true)
        VoiceDataModel.voiceEnabled = vo
        sw_voice.setChecked(vo)
        sw_voice.setChangeListener(object : SwitchButton.OnCheckChangeListener {
            override fun onCheckChanged(checkState: Boolean) {
                VoiceDataModel.voiceEnabled = checkState
                ConfigStore.put("voice_switch", checkState, 0L, 1)
            }

            override fun onTargetCheckChanged(id: Int, checked: Boolean) {
            }
        })
        if (FeatureFlags.isBroadcastSupported()) {
            rl_broadcast.visibility = View.VISIBLE
            ll_insert_broadcast.visibility = View.VISIBLE
            // The switch reflects the stored flag, starting checked when none is stored. The stored
            // flag is written only when the user toggles it.
            sw_insert_broadcast.setChecked(ConfigStore.getBoolean("user_has_open_voice_broadcast", true))
            // The activity is its own init listener, and onInit ignores the status.
            textToSpeech = TextToSpeech(this, this)
            sw_insert_broadcast.setChangeListener(object : SwitchButton.OnCheckChangeListener {
                override fun onCheckChanged(checkState: Boolean) {
                    if (checkState) {
                        // The app language code comes from the "sp_key_language" entry, with an
                        // empty default, and LanguageType.fromCode turns it into the locale tried
                        // on the engine.
                        val locale = LanguageUtils.LanguageType.fromCode(
                                ConfigStore.getString("sp_key_language", "")).locale
                        // a missing engine counts as missing language data
                        val sucess = textToSpeech?.setLanguage(locale) ?: TextToSpeech.LANG_MISSING_DATA
                        // Either failure result shows a dialog and does not write the flag. Any
                        // other result from setLanguage counts as supported and stores true.
                        if (sucess == TextToSpeech.LANG_MISSING_DATA || sucess == TextToSpeech.LANG_NOT_SUPPORTED) {
                            val globalUnit: Int = ThemeUtils.getThemeColor(
                                this@VoiceActivity)
                            // The dialog is made non-cancelable, so the user must press its button
                            // to close it.
                            MessageDialog.Builder().setContext(this@VoiceActivity).setContent(getString(R.string.system_voice_not_support))
                                    .setButtonTexts(getString(R.string.sure))
                                    .build()
                                    .also { it.setCancelable(false) }
                                    .show()
                        } else {
                            ConfigStore.put("user_has_open_voice_broadcast", true)
                        }
                    } else {
                        // Turning the switch off always stores false, without consulting the
                        // engine.
                        ConfigStore.put("user_has_open_voice_broadcast", false)
                    }
                }

                override fun onTargetCheckChanged(id: Int, checked: Boolean) {
                }
            })
        } else {
            // Both views are hidden and no engine is created, so onDestroy finds textToSpeech null
            // and skips the release calls.
            rl_broadcast.visibility = View.GONE
            ll_insert_broadcast.visibility = View.GONE
        }

    }


    override fun setupStatusBar() {
        super.setupStatusBar()
        sw_voice.setThemeColor(themeColor)
        sw_insert_broadcast.setThemeColor(themeColor)
        tv_broadcast.setTextColor(themeColor)
        tv_measure_during_test.setTextColor(themeColor)
        tv_insert_broadcast.setTextColor(themeColor)
    }

    override fun onInit(status: Int) {}

    /**
     * stop halts any speech in progress before shutdown releases the engine.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech?.stop()
        textToSpeech?.shutdown()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, VoiceActivity::class.java)
        }
    }
}
