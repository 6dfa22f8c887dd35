/*
 * Renders one treatment plan row in a RecyclerView. The constructor finds the child views and
 * wires the row click. bind stores the model, callbacks and membership status, then fills in the
 * icon, texts, issuer, indicator icons, date and read background. A click does nothing until bind
 * has stored a model and callbacks. The date line shows completion, expiry or an empty message,
 * and a past expiry is styled as an error. create inflates the item layout without attaching it.
 */
package dorsalio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateFormats
import app.res.ColorIds
import app.res.StyleIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.context
import app.ui.ext.getString2
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.ui.state.MembershipStatus
import app.viewfinder.holderView
import androidx.core.content.ContextCompat
import localization.StringRes
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel
import patient.profile.resolveStatusColor
import java.util.Date

class TreatmentPlanViewHolder(
    root: View
) : RecyclerView.ViewHolder(root) {

    private val container: ConstraintLayout by holderView(ResourceIds.container)

    private val iconView: ImageView by holderView(ResourceIds.itp_iv_icon)
    private val titleLabel: TextView by holderView(ResourceIds.itp_tv_title)
    private val subtitleLabel: TextView by holderView(ResourceIds.itp_tv_subtitle)
    /**
     * Public, unlike the other views, so code outside the holder can reach the issuer label.
     */
    val issuerLabel: TextView by holderView(ResourceIds.itp_tv_issuer)
    private val dateLabel: TextView by holderView(ResourceIds.itp_tv_date)

    private val messagesView: ImageView by holderView(ResourceIds.itp_iv_messages)
    private val attachmentsView: ImageView by holderView(ResourceIds.itp_iv_attachments)

    private val preparationLabel: TextView by holderView(ResourceIds.itp_tv_preparation)

    private var model: TreatmentPlanListViewModel? = null
    private var callbacks: TreatmentPlanListCallbacks? = null
    private var membershipStatus: MembershipStatus = MembershipStatus.Unknown

    /**
     * Created once and kept. It reads the model at click time, so rebinding changes what a click
     * reports without registering the listener again.
     */
    private val clickListener = View.OnClickListener {
        onItemClick()
    }

    init {
        container.setOnClickListener(clickListener)
        titleLabel.setMediumFont()
        // The subtitle starts hidden until bind sets its text.
        subtitleLabel.setVisible(false)
        issuerLabel.setBoldFont()
        dateLabel.setBoldFont()
    }

    private fun onItemClick() {
        model?.let { callbacks?.onActivePlanClick(it) }
    }

    private fun setMessagesVisible(visible: Boolean) {
        messagesView.setViewVisible(visible)
    }

    private fun setAttachmentsVisible(visible: Boolean) {
        attachmentsView.setViewVisible(visible)
    }

    private fun setIcon(icon: Int) {
        // mutate gives this row its own drawable state, so the tint does not spread to other users
        // of the same resource drawable.
        val drawable =
            ContextCompat.getDrawable(context, icon)?.mutate()

        drawable?.also {
            // The tint depends on membershipStatus, which bind assigns before it calls setIcon.
            it.setTint(resolveStatusColor(membershipStatus, context))
        }

        iconView.setImageDrawable(drawable)
    }

    private fun View.setViewVisible(visible: Boolean) {
        setVisible(visible)
    }

    private fun setTitle(title: String?) {
        titleLabel.setTextOrHide(title)
    }

    private fun setSubtitle(subtitle: String?) {
        subtitleLabel.setTextOrHide(subtitle)
    }

    private fun setRead(read: Boolean) {
        // Both branches set a background, so a recycled holder never keeps the unread color from
        // an earlier row.
        container.setBackgroundResource(if (read) android.R.color.transparent else ColorIds.bg_item_unread)
    }

    fun bindIssuer(doctor: MiniDoctorViewModel?, clinic: MiniClinicViewModel?) {
        // A doctor wins over a clinic. With neither, the row credits the patient through a
        // localized string.
        val name = when {
            doctor != null -> doctor.fullName
            clinic != null -> clinic.name
            else -> getString2(StringRes.med_record_source_patient)
        }

        issuerLabel.setTextOrHide(name)
    }

    fun bind(
        model: TreatmentPlanListViewModel,
        callbacks: TreatmentPlanListCallbacks,
        emcMembershipStatus: MembershipStatus
    ) {
        // Stored first because setIcon, called just below, reads it for the tint.
        membershipStatus = emcMembershipStatus
        this.model = model
        this.callbacks = callbacks

        setIcon(model.typeIconRes)
        setTitle(model.getUiTitle(context))
        setSubtitle(model.getUiSubtitle(context))
        bindIssuer(model.doctor, model.clinic)

        setAttachmentsVisible(model.hasAttachments)
        setMessagesVisible(model.hasMessages)

        bindDates(
            expiredTime = model.expiredTime,
            completedTime = model.completedTime
        )

        setRead(model.isRead)

        // Compared with true, so a null flag hides the label.
        preparationLabel.setVisible(model.isNeedPreparation == true)
    }

    fun bindDates(expiredTime: Long?, completedTime: Long?) {
        // Completion wins over expiry: a completed plan shows its completion date even if an
        // expiry time is also set. Each branch sets a text appearance because holders are reused
        // and would otherwise keep the previous row's style.
        if (completedTime != null) {
            dateLabel.text = getString2(
                StringRes.treatment_plan_expiration_completed,
                DateFormats.formatShortDate(Date(completedTime))
            )

            dateLabel.setTextAppearance(StyleIds.TextAppearance_Platform_Item_SubTitle)
        } else if (expiredTime != null) {
            dateLabel.text =
                getString2(StringRes.treatment_plan_expiration, DateFormats.formatShortDate(Date(expiredTime)))

            dateLabel.setTextAppearance(
                if (Date().time > expiredTime) {
                    StyleIds.TextAppearance_Platform_Item_Info_Error_SubTitle
                } else {
                    StyleIds.TextAppearance_Platform_Item_SubTitle
                }
            )
        } else {
            // With neither time set, a fixed message is shown in the normal subtitle style.
            dateLabel.setText(StringRes.treatment_plan_expiration_empty)
            dateLabel.setTextAppearance(StyleIds.TextAppearance_Platform_Item_SubTitle)
        }
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): TreatmentPlanViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself. Parent is
            // passed so that the layout params are built for it.
            val root = inflater.inflate(LayoutIds.item_treatment_plan, parent, false)

            return TreatmentPlanViewHolder(root)
        }
    }
}
