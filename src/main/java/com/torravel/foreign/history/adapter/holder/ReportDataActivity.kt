package com.torravel.foreign.history.adapter.holder

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity

class ReportDataActivity : AppCompatActivity() {

    /**
     * Handler() binds to the main looper because onCreate runs on that thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // posts an empty task after a short delay
        Handler().postDelayed({

        },100)
    }
}
