/*
 * Renders one completed prescription row. bind stores the model and callbacks, sets the name and
 * type, shows a start–end date label or hides it, colours the background by read state, picks a
 * reaction icon, and enables the comments view according to the comment count. A row click passes
 * the stored model to onSelected and does nothing while model is null.
 */
package medicine.completed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateTimeHelper
import app.datetime.formatShortDate
import app.res.ColorIds
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getString
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import app.viewfinder.holderView
import me.ondoc.patient.data.models.MedicamentReactionType
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel

class CompletedMedicinePrescriptionViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): CompletedMedicinePrescriptionViewHolder {
            return CompletedMedicinePrescriptionViewHolder(
                    inflater.inflate(LayoutIds.item_completed_medicine_prescription, parent, false)
            )
        }
    }

    val rootContainer by holderView<ConstraintLayout>(ResourceIds.icmp_root_container)
    private val nameLabel by holderView<TextView>(ResourceIds.icmp_tv_name)

    private val typeLabel by holderView<TextView>(ResourceIds.icmp_tv_type)
    private val periodLabel by holderView<TextView>(ResourceIds.icmp_tv_period)
    val reactionView by holderView<ImageView>(ResourceIds.icmp_reaction)

    var model: MedicinePrescriptionListViewModel? = null
    var callbacks: PrescriptionsView? = null

    private val itemClickListener = View.OnClickListener {
        model?.let {
            callbacks?.onSelected(it)
        }
    }

    init {
        itemView.setOnClickListener(itemClickListener)
        nameLabel.setMediumFont()
    }

    private fun applyReadState(isRead: Boolean) {
        // Both branches set a background, so a recycled holder never keeps the unread colour of a
        // previous row.
        rootContainer.setBackgroundResource(if (isRead) android.R.color.white else ColorIds.bg_item_unread)
    }

    /**
     * Returns only the non-empty part or parts of the date range. With start "A" and end "B" the
     * result is "A - B", with only one date it is that date alone, and with neither it is null,
     * which setTextOrHide receives as its input.
     */
    fun formatDateRange(model: MedicinePrescriptionListViewModel): String? {
        val withFormat = DateTimeHelper.parseIsoDateTime(model.startDate)?.formatShortDate()
        val toFormat = DateTimeHelper.parseIsoDateTime(model.endDate)?.formatShortDate()

        return if ((withFormat?.isNotEmpty() == true) || (toFormat?.isNotEmpty() == true)) {
            val buffer = StringBuffer()

            if (withFormat?.isNotEmpty() == true) {
                buffer.append(withFormat)
            }
            // The separator is added only when both ends are present, so a one-sided range has no
            // dangling dash.
            if (withFormat?.isNotEmpty() == true && toFormat?.isNotEmpty() == true) {
                buffer.append(" ")
                buffer.append("-")
                buffer.append(" ")
            }
            if (toFormat?.isNotEmpty() == true) {
                buffer.append(toFormat)
            }

            buffer.toString()
        } else {
            return null
        }
    }

    fun bind(model: MedicinePrescriptionListViewModel, callbacks: PrescriptionsView) {
        this.model = model
        this.callbacks = callbacks

        nameLabel.text = model.name
        typeLabel.text = getString(model.medicamentType.typeLabel)

        val formattedDateRange = formatDateRange(model)
        periodLabel.setTextOrHide(formattedDateRange)

        applyReadState(model.isRead)
        setReactionIcon(model.reactionType)

        val commentsActionView = itemView.findViewById<View>(ResourceIds.icmp_comments)
        // The comments view is looked up on each bind and enabled only when commentsCount is above
        // zero.
        commentsActionView.isEnabled = model.commentsCount > 0
    }

    fun setReactionIcon(type: MedicamentReactionType) {
        // The when is used as an expression with no else, so the compiler requires every enum
        // constant to be covered, and a new constant would fail to build until it is mapped.
        val resource = when (type) {
            MedicamentReactionType.NO_EFFECT -> DrawableIds.ic_rect_no_reaction
            MedicamentReactionType.SIDE_EFFECT -> DrawableIds.ic_react_dislike
            MedicamentReactionType.SUCCESS -> DrawableIds.ic_react_like
            MedicamentReactionType.CONTRAINDICATIONS -> DrawableIds.ic_react_contraindication
            MedicamentReactionType.UNKNOWN -> DrawableIds.ic_react_not_specified
        }

        reactionView.setImageResource(resource)
    }
}
