/*
 * Hosts HighSecurityFragment in a BaseResultActivity that can only be opened through an
 * ActivityResultLauncher, so its result always reaches the launcher's callback.
 */
package me.ondoc.patient.ui.screens.settings.security.highsecurity

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseResultActivity
import security.highsecurity.HighSecurityFragment

class HighSecurityActivity : BaseResultActivity() {

    companion object {
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            showTouchIdTip: Boolean = true,
        ) {
            // showTouchIdTip travels as a Boolean extra under "extra::SHOW_TOUCH_ID_TIP", so code
            // reading it must use exactly that key.
            launcher.launch(
                newIntent(
                    context,
                    HighSecurityActivity::class.java,
                    "extra::SHOW_TOUCH_ID_TIP" to showTouchIdTip,
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                },
            )
        }
    }

    override fun fragmentClassName(): String { return HighSecurityFragment::class.java.name }
}
