/*
 * Hosts UserSupportFragment as a single-fragment screen. openSupport chooses between this screen
 * and HelpDeskActivity by the global supportShowsFeedbackForm flag.
 */
package me.ondoc.patient.ui.screens.settings.support

import android.content.Context
import android.content.Intent
import app.bootstrap.AppInjector
import app.intent.newIntent
import me.ondoc.patient.features.helpdesk.ui.HelpDeskActivity
import app.ui.BaseSimpleActivity
import app.usersupport.UserSupportFragment

class PatientSupportActivity : BaseSimpleActivity() {
    companion object {
        fun openSupport(context: Context) {
            // When the flag is true the feedback-form screen opens; otherwise the help desk opens.
            if (AppInjector.global().supportShowsFeedbackForm) {
                startSupportActivity(context)
            } else {
                HelpDeskActivity.start(context)
            }
        }

        fun startSupportActivity(context: Context) {
            context.startActivity(
                newIntent(context, PatientSupportActivity::class.java).apply {
                    // CLEAR_TOP removes activities above an existing instance in the task instead
                    // of stacking them.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                },
            )
        }
    }

    /**
     * Class name of the fragment this activity hosts.
     */
    override fun fragmentClassName(): String =
        UserSupportFragment::class.java.name
}
