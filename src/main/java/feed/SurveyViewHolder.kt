/*
 * Binds a survey card with a fixed icon, the survey title and an unread badge, and opens the
 * survey on click. The click uses the model stored by bind and sends -1 when no survey is present.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed2.SurveyCallbacks
import app.res.ColorIds
import app.res.DrawableIds
import app.res.FeedLayouts
import app.ui.ext.getColor
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setVisible
import me.ondoc.patient.data.models.vm.FeedViewModel

class SurveyViewHolder private constructor(root: View) : BaseInfoViewHolder(root) {

    private var model: FeedViewModel? = null
    private var callbacks: SurveyCallbacks? = null

    private val clickListener = View.OnClickListener { onSurveyClick(it) }

    init {
        itemView.setOnClickListener(clickListener)
        // The fonts are set once here because they do not change from item to item.
        titleLabel.setMediumFont()
        descriptionLabel.setBoldFont()
    }

    private fun onSurveyClick(v: View) {
        callbacks?.openSurvey(model?.survey?.id ?: -1L)
    }

    override val backgroundRes: Int
        get() = ColorIds.feed_bg_review

    fun bind(model: FeedViewModel, callbacks: SurveyCallbacks) {
        // Tint the container background with the item color
        containerView.background.setTint(getColor(backgroundRes))

        this.model = model
        this.callbacks = callbacks
        setImage(DrawableIds.ic_feed_survey, -1)
        imageView.background = null
        setTitle(model.survey?.survey?.title)
        // The employee and the description are cleared on every bind, since this card shows
        // neither.
        setEmployee(doctor = null, clinic = null)
        setDescription(description = null)
        // The badge shows only when isRead is exactly false. A null isRead hides it, the same as
        // true.
        badgeView.setVisible(model.isRead == false)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SurveyViewHolder {
            return SurveyViewHolder(root = inflater.inflate(FeedLayouts.item_feed_info, parent, false))
        }
    }
}
