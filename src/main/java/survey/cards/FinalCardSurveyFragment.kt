/*
 * Shows the closing message of the survey linked to the session id in its arguments. The message
 * is read from a default Realm instance that is opened only for the lookup. Tapping OK finishes
 * the host activity.
 */
package survey.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView
import io.realm.getDefaultRealm
import me.ondoc.data.models.SurveySessionModel

/** FINAL: the survey's closing message, read from its stored session; OK ends the survey. */
class FinalCardSurveyFragment : ToolbarFragment() {

    override val layoutResId = LayoutIds.fragment_final_card_medical_survey

    private val messageLabel by fragmentView<TextView>(ResourceIds.question_name_label)
    private val okButton by fragmentView<View>(ResourceIds.ffcs_bnt_ok)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view shows the message as it is currently
        // stored.
        submitFinalCard()
        okButton.setOnClickListener { hostActivity?.finish() }
    }

    /** Shows the session's closing message as it is stored now. */
    fun submitFinalCard() {
        // Public, so it can be called at any time. Before a view exists, it returns without
        // touching any views.
        if (view == null) return
        val sessionId = arguments?.getLong(EXTRA_SURVEY_SESSION_ID, -1L) ?: -1L
        // use closes the realm right after the lookup, so only the message string leaves the
        // block. A missing session, survey or message sets null, which leaves the label empty.
        messageLabel.text = getDefaultRealm().use { realm ->
            SurveySessionModel.findById(realm, sessionId)?.survey?.endMessage
        }
    }

    companion object {
        private const val EXTRA_SURVEY_SESSION_ID = "extra::survey_session_id"

        fun newInstance(sessionId: Long) = FinalCardSurveyFragment().apply {
            arguments = bundleOf(EXTRA_SURVEY_SESSION_ID to sessionId)
        }
    }
}
