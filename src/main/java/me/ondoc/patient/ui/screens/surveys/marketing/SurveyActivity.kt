/*
 * Hosts SurveyQuestionsFragment for a marketing survey. start passes the survey id under the
 * survey session extra and adds CLEAR_TOP, so the activities above an existing instance are
 * cleared.
 */
package me.ondoc.patient.ui.screens.surveys.marketing

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.intent.newIntent
import app.survey.ui.SurveyQuestionsFragment
import app.ui.BaseResultActivity

class SurveyActivity: BaseResultActivity() {

    override fun fragmentClassName(): String = SurveyQuestionsFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button closes the screen; every other item goes to the base
            // activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {

        fun start(context: Context, surveyId: Long) {
            val intent = newIntent<SurveyActivity>(context, "extra::survey_session_id" to surveyId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

    }

}
