/*
 * Hosts SurveyFragment for a medical survey. start passes the survey id under the survey session
 * extra and adds CLEAR_TOP, so the activities above an existing instance are cleared.
 */
package me.ondoc.patient.ui.screens.surveys.medical

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.BaseResultActivity
import survey.SurveyFragment

class MedicalSurveyActivity : BaseResultActivity() {

    override fun fragmentClassName(): String {
        return SurveyFragment::class.java.name
    }

    companion object {

        fun start(context: Context, surveyId: Long) {
            val intent = newIntent<MedicalSurveyActivity>(context, "extra::survey_session_id" to surveyId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

    }

}
