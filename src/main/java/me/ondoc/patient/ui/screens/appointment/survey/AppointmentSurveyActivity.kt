package me.ondoc.patient.ui.screens.appointment.survey

import android.content.Context
import app.appointment.survey.AppointmentSurveyFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

/**
 * Hosts the fragment named by fragmentClassName; all survey input arrives in one map extra.
 */
class AppointmentSurveyActivity : BaseSimpleActivity() {
    override fun fragmentClassName(): String = AppointmentSurveyFragment::class.java.name

    companion object {
        fun start(context: Context, args: HashMap<String, Any>) {
            val intent = context.newIntent<AppointmentSurveyActivity>()
            // The map is stored as a Serializable extra, so every value in it must be serializable
            // too or the intent cannot be delivered.
            intent.putExtra("APPOINTMENT_ARGS", args)
            context.startActivity(intent)
        }
    }
}
