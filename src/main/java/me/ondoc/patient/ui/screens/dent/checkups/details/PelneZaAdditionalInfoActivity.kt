/*
 * Hosts PelneZaInfoFragment in a BaseSimpleActivity, and its start helper opens it for one medical
 * data id.
 */
package me.ondoc.patient.ui.screens.dent.checkups.details

import android.content.Context
import android.content.Intent
import app.ui.BaseSimpleActivity
import app.pelneza.PelneZaInfoFragment
import app.intent.newIntent

/**
 * Hosts PelneZaInfoFragment. The tag returned below is that fragment's class name, not this
 * activity's.
 */
class PelneZaAdditionalInfoActivity : BaseSimpleActivity() {

    private val className = PelneZaInfoFragment::class.java.name

    override fun fragmentClassName(): String {
        return className
    }

    companion object {

        fun start(context: Context, medicalDataId: Long) {
            val intent = context.newIntent<PelneZaAdditionalInfoActivity>(
                "extra::med_data_id" to medicalDataId
            ).apply {
                // With CLEAR_TOP and SINGLE_TOP, an instance already in the task comes forward,
                // the activities above it close, and it receives the new intent instead of being
                // recreated.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            context.startActivity(intent)
        }
    }
}
