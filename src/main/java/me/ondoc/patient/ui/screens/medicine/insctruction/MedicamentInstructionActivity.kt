/*
 * Hosts MedicamentInstructionFragment in a simple activity and provides a static starter that
 * hands it the medicament id as an intent extra.
 */
package me.ondoc.patient.ui.screens.medicine.insctruction

import android.content.Context

import app.intent.newIntent
import app.medicine.MedicamentInstructionFragment
import app.ui.BaseSimpleActivity

class MedicamentInstructionActivity : BaseSimpleActivity() {

    override val fragmentClassName: String = MedicamentInstructionFragment::class.java.name

    override fun fragmentClassName() = fragmentClassName

    companion object {

        fun start(context: Context, medicamentId: Long) {
            val intent = newIntent(context, MedicamentInstructionActivity::class.java)
            // Whatever reads the id from the extras must use this same key.
            intent.putExtra("MEDICAMENT_ID", medicamentId)
            context.startActivity(intent)
        }

    }

}
