/*
 * Drives the band firmware update screen. initView downloads the package from the URL extra into a
 * cache file on an IO thread, then hands the MAC, the name and the file path to
 * WristUpdatePresenter on the main thread. The presenter reports back through updateView, which
 * moves the progress bar and the status text; a download error takes the same failure path. The
 * presenter's onStart and onStop follow the activity's.
 */
package com.torravel.foreign.wrist.dfu

import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import base.BaseActivity
import com.enerplex.plus.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * 手环固件升级界面：下载固件包后通过 Nordic DFU 升级
 */
class WristUpdateActivity : BaseActivity() {

    companion object {
        private const val EXTRA_VERSION = "extra_version"
        private const val EXTRA_MAC = "extra_mac"
        private const val EXTRA_NAME = "extra_name"
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_FROM_REMIND = "extra_from_remind"

        /**
         * The extra keys are private, so callers build the intent here; a null downUrl later
         * becomes an empty URL.
         */
        fun createIntent(ctx: Context, version: String, mac: String, name: String, downUrl: String?, fromRemind: Boolean): Intent {
            return Intent(ctx, WristUpdateActivity::class.java)
                .putExtra(EXTRA_VERSION, version)
                .putExtra(EXTRA_MAC, mac)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_URL, downUrl)
                .putExtra(EXTRA_FROM_REMIND, fromRemind)
        }

        fun newIntent(ctx: Context, version: String, mac: String, name: String, downUrl: String?, fromRemind: Boolean): Intent =
            createIntent(ctx, version, mac, name, downUrl, fromRemind)
    }

    override val resId: Int
        get() = R.layout.activity_wrist_update

    /**
     * lazy defers construction until first use, when updateView below is already set; an eager
     * initialiser would get null, because properties initialise in declaration order.
     */
    private val presenter by lazy { WristUpdatePresenter(updateView) }
    private lateinit var statusTv: TextView
    private lateinit var progressBar: ProgressBar
    private var download: Disposable? = null

    override fun initView() {
        findViewById<TextView>(R.id.wrist_update_version).text =
            getString(R.string.wrist_update_version, intent.getStringExtra(EXTRA_VERSION))
        statusTv = findViewById(R.id.wrist_update_status)
        progressBar = findViewById(R.id.wrist_update_progress)
        startDownload()
    }

    // 下载固件包到缓存目录，完成后开始升级
    private fun startDownload() {
        statusTv.setText(R.string.wrist_update_downloading)
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        // The file name is the same on every run, and outputStream truncates it, so each download
        // replaces the previous package.
        val file = File(cacheDir, "wrist_firmware.zip")
        download = Observable.fromCallable {
            // execute blocks, which is why the callable is subscribed on the IO scheduler; use
            // closes the response on every path.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                // Throwing inside fromCallable sends a non-2xx status or a missing body to the
                // error callback below.
                if (!response.isSuccessful || body == null) throw IOException("download failed: ${response.code()}")
                file.outputStream().use { body.byteStream().copyTo(it) }
            }
            file.path
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                presenter.startUpdate(intent.getStringExtra(EXTRA_MAC) ?: "", intent.getStringExtra(EXTRA_NAME) ?: "", path)
            }, {
                updateView.onUpdateFailed()
            })
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        // Disposing first keeps a late success or error callback away from the views and the
        // presenter once the screen is gone.
        download?.dispose()
        super.onDestroy()
    }

    // Activity.setProgress is final, so the screen's view for the presenter is this object
    private val updateView = object : WristUpdateView {
        override val ctx: Context
            get() = this@WristUpdateActivity

        override fun onDfuStarting() {
            statusTv.setText(R.string.wrist_update_updating)
            progressBar.progress = 0
        }

        // The bar is reset to 0 in onDfuStarting and set to 100 in onUpdateSuccess.
        override fun setProgress(process: Int) {
            progressBar.progress = process
        }

        override fun onUpdateSuccess() {
            progressBar.progress = 100
            statusTv.setText(R.string.wrist_update_success)
        }

        override fun onUpdateFailed() {
            statusTv.setText(R.string.wrist_update_failed)
        }
    }
}
