/*
 * Shows a medical survey result as an info card with its title and either the survey's doctor or
 * its clinic. A tap sends the survey id to SurveyResultCallbacks.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed2.SurveyResultCallbacks
import me.ondoc.patient.data.models.vm.FeedViewModel
import uikit.R
import app.extensions.getColor
import app.ui.ext.getColor
import app.ui.ext.setVisible

class FeedSurveyViewHolder(root: View) : BaseInfoViewHolder(root) {

    override val backgroundRes: Int = R.color.feed_bg_review

    private var model: FeedViewModel? = null
    private var callbacks: SurveyResultCallbacks? = null

    /**
     * Uses the model stored by the latest bind, does nothing before one, and sends -1 when there
     * is no medical survey.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        val callbacks = callbacks ?: return@OnClickListener
        val surveyId = model?.medicalSurvey?.id ?: -1L
        callbacks.openSurveyResult(surveyId)
    }

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun bind(model: FeedViewModel, callbacks: SurveyResultCallbacks) {
        containerView.background.setTint(getColor(backgroundRes))
        this.model = model
        this.callbacks = callbacks
        setImage(R.drawable.ic_feed_survey)
        setTitle(model.medicalSurvey?.survey?.title)
        imageView.background = null
        setDescription(null)
        val doctor = model.medicalSurvey?.survey?.doctor
        // The doctor takes priority, so the clinic is shown only when there is no doctor.
        if (doctor != null) {
            setEmployee(doctor, null)
        } else {
            setEmployee(null, model.medicalSurvey?.survey?.clinic)
        }
        // Shown only when isRead is false; null counts as not unread.
        badgeView.setVisible(model.isRead == false)
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): FeedSurveyViewHolder {
            return FeedSurveyViewHolder(inflater.inflate(feedui.R.layout.item_feed_info, parent, false))
        }
    }
}
