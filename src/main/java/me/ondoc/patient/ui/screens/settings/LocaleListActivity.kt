/*
 * Shows LocaleFragment in a plain single-fragment activity. It is opened without extras.
 */
package me.ondoc.patient.ui.screens.settings

import android.app.Activity
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import app.settings.LocaleFragment

class LocaleListActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return LocaleFragment::class.java.name
    }

    companion object {
        fun start(activity: Activity) {
            // Uses a plain startActivity, so no result comes back to the caller.
            activity.startActivity(activity.newIntent<LocaleListActivity>())
        }
    }
}
