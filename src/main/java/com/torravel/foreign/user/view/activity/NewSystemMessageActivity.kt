package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.enerplex.plus.R
import com.google.gson.JsonElement
import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.bizcase.MessageBiz

/**
 * The message centre: the latest notices, newest first as the backend sends them.
 */
class NewSystemMessageActivity : BaseActivity() {

    override val layoutResId: Int
        get() = R.layout.new_system_message_activity

    private val messageBiz = MessageBiz()

    override fun initView() {
        titleBar?.setTitle(getString(R.string.new_system_message_title))
    }

    override fun initData() {
        messageBiz.fetchMessageList(false).subscribe(object : BaseObserver<List<JsonElement>>() {
            override fun onNext(t: List<JsonElement>) {
                super.onNext(t)
                showMessages(t.map { text(it) })
            }
        })
    }

    private fun showMessages(texts: List<String>) {
        findViewById<TextView>(R.id.newSystemMessageEmptyTv).visibility = if (texts.isEmpty()) View.VISIBLE else View.GONE
        findViewById<ListView>(R.id.newSystemMessageLv).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, texts)
    }

    private fun text(notice: JsonElement): String {
        if (!notice.isJsonObject) return notice.toString()
        val o = notice.asJsonObject
        return listOf("title", "content")
            .mapNotNull { o.get(it)?.takeIf { e -> e.isJsonPrimitive }?.asString }
            .joinToString("\n")
    }

    /** Builds intents for callers that hold a creator rather than the class. */
    class IntentCreator {
        fun createIntent(context: Context): Intent = newIntent(context)
    }

    companion object {
        /** Which red dot sent the user here: 0 notice, 1 message. */
        @JvmStatic
        var messageType: Int = 0

        @JvmField
        val intentCreator = IntentCreator()

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, NewSystemMessageActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context): Intent = newIntent(context)

        @JvmStatic
        fun getIntent(context: Context): Intent = newIntent(context)
    }
}
