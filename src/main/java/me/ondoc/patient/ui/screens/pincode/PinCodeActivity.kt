/*
 * PIN code screen that cannot be dismissed with back, hosting PinCodeFragment. Both launchers put
 * the same two extras in the intent: the ordinal of the mode's state and the mode itself. They
 * differ only in how the screen is started, either with a plain startActivity or through an
 * ActivityResultLauncher.
 */
package me.ondoc.patient.ui.screens.pincode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.ui.BaseResultActivity
import androidx.activity.result.ActivityResultLauncher
import app.intent.newIntent
import app.navigation7.Navigator

class PinCodeActivity : BaseResultActivity() {

    companion object PinCodeLauncher {

        fun launch(context: Context, pinCodeMode: Navigator.Screen.PinCodeScreen.PinCodeMode) {
            val intent = context.newIntent(PinCodeActivity::class.java,
                    "extra::pin_code_state" to pinCodeMode.state().ordinal,
                    "ARG_MODE" to pinCodeMode)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun launchForResult(context: Context,
                            launcher: ActivityResultLauncher<Intent>,
                            pinCodeMode: Navigator.Screen.PinCodeScreen.PinCodeMode) {
            val intent = context.newIntent(PinCodeActivity::class.java,
                    "extra::pin_code_state" to pinCodeMode.state().ordinal,
                    "ARG_MODE" to pinCodeMode)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The result goes to whoever registered this launcher; the context here only builds
            // the intent.
            launcher.launch(intent)
        }
    }

    private val className = PinCodeFragment::class.java.name

    override fun fragmentClassName(): String {
        return className
    }

    /**
     * Lint's missing-super warning is silenced because leaving out the super call is what keeps
     * back from closing the screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // disabled back action
    }

}
