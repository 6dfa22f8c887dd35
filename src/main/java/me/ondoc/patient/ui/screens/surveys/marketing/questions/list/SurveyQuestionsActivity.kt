/*
 * Hosts the survey questions list, which is SurveyQuestionsFragment imported as
 * QuestionsListFragment. The screen is always started for a result, so the caller's
 * onActivityResult runs once it closes.
 */
package me.ondoc.patient.ui.screens.surveys.marketing.questions.list

import android.app.Activity
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.survey.ui.SurveyQuestionsFragment as QuestionsListFragment
import app.ui.BaseSimpleActivity

class SurveyQuestionsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = QuestionsListFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home ends the screen and returns control to the caller that started it for a result.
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

        fun start(activity: Activity, fragment: Fragment?, sessionId: Long, requestCode: Int) {
            val intent = newIntent<SurveyQuestionsActivity>(activity, "extra::survey_session_id" to sessionId)
            // Without a fragment the activity receives the result. Unlike the marketing survey
            // launch, this one adds no CLEAR_TOP.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }

    }

}
