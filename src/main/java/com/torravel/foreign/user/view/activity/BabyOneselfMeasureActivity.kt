package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent

/** Weighing a child who stands on the scale alone (weighing mode other than 0): one reading is the weight. */
class BabyOneselfMeasureActivity : BabyMeasureActivity() {

    override val steps = 1

    companion object {
        fun createIntent(context: Context, babyId: Long): Intent =
            Intent(context, BabyOneselfMeasureActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
    }
}
