/*
 * Opens a simple host screen whose fragment class is named by screenName, passing a clinic id and
 * a source string as extras.
 */
package me.ondoc.patient.ui.screens.selrotix.dranelio

import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent

class DoctorDraneLioActivity : BaseSimpleActivity() {

    override val screenName = DraneLioFragment::class.java.name

    override fun fragmentClassName() = screenName

    companion object {
        fun launch(context: Context, clinicId: Long?, source: String) {
            context.startActivity(
                newIntent(
                    context,
                    DoctorDraneLioActivity::class.java,
                    "extra::clinic_id" to clinicId,
                    "source" to source
                )
            )
        }
    }
}
