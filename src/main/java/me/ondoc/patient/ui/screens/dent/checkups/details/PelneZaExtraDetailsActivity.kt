/*
 * Hosts PelneZaExtraDetailsFragment, and its start helper launches it with the medical data id and
 * record id as extras, under the same keys as the other activities here, with no launch flags
 * added.
 */
package me.ondoc.patient.ui.screens.dent.checkups.details

import android.content.Context
import app.ui.BaseSimpleActivity
import app.pelneza.PelneZaExtraDetailsFragment
import app.intent.newIntent

class PelneZaExtraDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return PelneZaExtraDetailsFragment::class.java.name
    }

    companion object {
        fun start(context: Context, medicalDataId: Long, medRecordId: Long) {
            val intent = context.newIntent<PelneZaExtraDetailsActivity>(
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId
            )

            return context.startActivity(intent)
        }
    }
}
