/*
 * Renders one feed entry, either an appointment or a user reminder, as a RecyclerView row. bind
 * stores the model and callbacks, wraps the event in EventListViewModel, then fills the icon,
 * title, tint, date line, optional address and a mini doctor or clinic card. Clicks go to
 * handleClick, which passes the event id to the stored callbacks: for USER entries only the
 * details button triggers this, for other types the whole row does. Rows are recycled, so each
 * bind resets padding, the mini card container and the click listeners. bindEvent is open, so
 * subclasses can change how the header is drawn.
 */
package feed

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppInjector
import app.clinic.ui.MiniClinicViewHolder
import app.datetime.DateTimeHelper
import app.datetime.DefaultLocale
import app.datetime.format as formatTime2
import app.extensions.getLayoutInflater
import app.feed2.EventCallbacks
import app.res.ColorIds
import app.res.DimenIds
import app.res.FeedIds
import app.res.FeedLayouts
import app.res.StringRes
import app.ui.ext.getColor
import app.ui.ext.getContext2
import app.ui.ext.getString2
import app.ui.ext.getText2
import app.ui.ext.setBottomPaddingRes
import app.ui.ext.setPaddingBottom
import app.view.childrenSequence
import app.viewfinder.holderView
import app.widgets.Marker
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.vm.EventListViewModel
import me.ondoc.patient.data.models.vm.EventStatus
import me.ondoc.patient.data.models.vm.EventViewType
import me.ondoc.patient.data.models.vm.FeedViewModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.data.models.vm.getFeedIcon
import ui.doctor.MiniDoctorViewHolder

open class FeedEventViewHolder(root: View) : RecyclerView.ViewHolder(root), Marker {

    companion object {

        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeedEventViewHolder {
            val view: View = inflater.inflate(FeedLayouts.item_feed_event, parent, false)
            return FeedEventViewHolder(view)
        }

    }

    // views

    val iconView: ImageView by holderView(FeedIds.ife_iv_icon)

    val typeLabel: TextView by holderView(FeedIds.ife_tv_type)
    private val dateLabel: TextView by holderView(FeedIds.ife_tv_date)
    val eventLocation: TextView by holderView(FeedIds.eventLocation)

    /**
     * The background of this view is tinted by status in bind. Its bottom padding is set to the
     * default margin in bind, then set to zero when a mini card is shown.
     */
    val containerView: ViewGroup by holderView(FeedIds.ife_container)

    val detailsButton: Button by holderView(FeedIds.ife_btn_details)
    private val employeeContainer: FrameLayout by holderView(FeedIds.ife_container_employee)

    // helper

    private val dateTimeFormat = getContext2().getString(StringRes.format_event_date_time)

    // properties

    private var feedModel: FeedViewModel? = null
    /**
     * Both feedModel and callbacks are assigned in bind and read on click, so a click before the
     * first bind does nothing.
     */
    private var callbacks: EventCallbacks? = null

    // methods

    private val clickListener = View.OnClickListener { v -> handleClick(v) }

    private fun handleClick(v: View) {
        val cbs: EventCallbacks? = callbacks
        if (cbs == null)
            return

        // Falls back to -1 when the stored model carries no event.
        val eventId = feedModel?.event?.id ?: -1L

        cbs.openEvent(eventId)
    }

    /**
     * A doctor takes precedence over a clinic, and when both are null the container is left empty.
     * Each branch reuses a child whose tag is a holder of the matching type, or else inflates one.
     */
    private fun bindMiniCard(doctor: DoctorModel?, clinic: ClinicModel?) {
        containerView.setPaddingBottom(0)
        employeeContainer.removeAllViews()
        if (doctor != null) {
            val vm = MiniDoctorViewModel(doctor)
            var holder: MiniDoctorViewHolder? = null
            for (view in employeeContainer.childrenSequence()) {
                if (view.tag is MiniDoctorViewHolder) {
                    holder = view.tag as MiniDoctorViewHolder
                }
            }
            if (holder == null) {
                // The new holder's root view is tagged with the holder itself before it is added,
                // which is what the tag lookup above matches on.
                holder = MiniDoctorViewHolder.create(getContext2().getLayoutInflater(), employeeContainer).also {

                    it.itemView.apply {
                        tag = it
                        employeeContainer.addView(this)
                    }
                }
            }
            holder.bind(vm, null, false)
        } else if (clinic != null) {
            val vm = MiniClinicViewModel(clinic)
            var holder: MiniClinicViewHolder? = null
            for (view in employeeContainer.childrenSequence()) {
                if (view.tag is MiniClinicViewHolder) {
                    holder = view.tag as MiniClinicViewHolder
                }
            }
            if (holder == null) {
                holder = MiniClinicViewHolder.create(getContext2().getLayoutInflater(), employeeContainer).also {

                    it.itemView.apply {
                        tag = it
                        employeeContainer.addView(this)
                    }
                }
            }
            holder.bind(vm, null, false)
        }
    }

    fun bindAddress(eventModel: EventListViewModel) {
        // For types other than VISIT and CABINET, the location view is hidden.
        when (eventModel.type) {
            EventViewType.VISIT, EventViewType.CABINET -> {
                // The address is shown only for these four pending or confirmed statuses. For
                // example, a CONFIRMED VISIT whose address is only spaces still hides the view,
                // because of the isBlank check.
                val address: String? = when (eventModel.status) {
                    EventStatus.REQUEST_FROM_PATIENT,
                    EventStatus.CONFIRMED,
                    EventStatus.REQUEST_TO_PATIENT,
                    EventStatus.REQUIRED_PAYMENT -> eventModel.address
                    else -> null
                }
                if (address != null && !address.isBlank()) {
                    eventLocation.visibility = View.VISIBLE
                    eventLocation.text = address
                } else {
                    eventLocation.visibility = View.GONE
                }
            }

            else -> {
                eventLocation.visibility = View.GONE
            }
        }
    }

    /**
     * Status chooses both the tint and the title. REQUEST_TO_PATIENT or REQUIRED_PAYMENT on a
     * CABINET gives the review tint and confirm_examination_appointment. CANCELED on a VISIT gives
     * the cancelled tint and doctor_appointment_canceled. Every other status uses the default tint
     * and the confirmed text.
     */
    fun bindStatus(status: EventStatus, visitType: EventViewType) {
        val background = when (status) {
            EventStatus.REQUEST_TO_PATIENT,
            EventStatus.REQUIRED_PAYMENT ->
                ColorIds.feed_bg_review

            EventStatus.CANCELED -> ColorIds.feed_bg_event_cancelled
            else -> ColorIds.feed_bg_event
        }
        containerView.background.setTint(getColor(background))

        val title: Int = when (status) {
            EventStatus.REQUEST_TO_PATIENT,
            EventStatus.REQUIRED_PAYMENT -> confirmMessageRes(visitType)

            EventStatus.CANCELED -> cancelMessageRes(visitType)
            else -> confirmedMessageRes(visitType)
        }
        typeLabel.setText(title)
    }

    /**
     * This and the next two helpers map CABINET to the examination strings and every other type to
     * the doctor strings.
     */
    fun cancelMessageRes(type: EventViewType): Int {
        return when (type) {
            EventViewType.CABINET -> StringRes.examination_appointment_canceled
            else -> StringRes.doctor_appointment_canceled
        }
    }

    fun confirmMessageRes(type: EventViewType): Int {
        return when (type) {
            EventViewType.CABINET -> StringRes.confirm_examination_appointment
            else -> StringRes.confirm_doctor_appointment
        }
    }

    fun confirmedMessageRes(type: EventViewType): Int {
        return when (type) {
            EventViewType.CABINET -> StringRes.examination_appointment_confirmed
            else -> StringRes.doctor_appointment_confirmed
        }
    }

    /**
     * The details button is visible only for USER entries. A USER entry shows its own name, or
     * personal_notification when the name is null, on the reminder tint. All other types go
     * through bindStatus.
     */
    open fun bindEvent(model: EventListViewModel) {
        iconView.setImageDrawable(model.type.getFeedIcon(getContext2()))

        detailsButton.visibility = if (model.type == EventViewType.USER) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (model.type != EventViewType.USER) {
            bindStatus(model.status, model.type)
        } else {
            typeLabel.text = model.name
                ?: getText2(StringRes.personal_notification)

            containerView.background.setTint(getColor(ColorIds.feed_bg_event_reminder))
        }
    }

    fun bind(model: FeedViewModel, callbacks: EventCallbacks) {
        // Restored on every bind, because bindMiniCard sets this padding to zero for non-USER
        // rows.
        containerView.setBottomPaddingRes(DimenIds.margin_default)

        this.feedModel = model
        this.callbacks = callbacks

        // bind everything
        val eventModel = model.event ?: return
        val eventWrapper = EventListViewModel(eventModel)
        bindEvent(eventWrapper)
        bindDateText(eventWrapper.currentEventDate, eventWrapper.type, eventWrapper.isTimeHidden)
        // A null config value counts as off, and in that case bindAddress is skipped.
        val showAddressesInFeedEvents = AppInjector.config().feedEventsShowAddress ?: false
        if (showAddressesInFeedEvents) {
            bindAddress(eventWrapper)
        }

        // Non-USER rows take clicks on the whole item. USER rows remove the row listener and any
        // leftover mini card, and accept clicks only through the details button.
        if (eventWrapper.type != EventViewType.USER) {
            bindMiniCard(eventModel.doctor, eventModel.clinic)
            itemView.setOnClickListener(clickListener)
        } else {
            employeeContainer.removeAllViews()
            itemView.setOnClickListener(null)
            detailsButton.setOnClickListener(clickListener)
        }
    }

    /**
     * Builds a line of the form "label - date". The label is "1 " plus the lowercased type name
     * for CABINET, the planned string for USER, and the type name for every other type.
     */
    fun bindDateText(date: String?, type: EventViewType, isTimeHidden: Boolean) {
        val dateText = SpannableStringBuilder()

        when (type) {
            EventViewType.CABINET -> {
                val text = (type.getNameType(getContext2())).lowercase()
                dateText.append("1 $text")
            }

            EventViewType.USER -> {
                val text1 = getString2(StringRes.planned)
                dateText.append(text1)
            }

            else -> {
                val typeName = type.getNameType(getContext2())
                dateText.append(typeName)
            }
        }

        // The date part is omitted only for a USER entry whose date is null or empty. Every other
        // type always gets a date part.
        if (type != EventViewType.USER || !date.isNullOrEmpty()) {
            val formattedDate = if (isTimeHidden) {
                // With the time hidden, only the long date form is used. The value is passed
                // through toString, so a null date reaches the helper as text.
                DateTimeHelper.instance.formatLongDate(date.toString())
            } else {
                // The date must parse as ISO date-time here, because the result is non-null
                // asserted. It is then formatted with the format_event_date_time pattern in the
                // current locale.
                val formatTime = DateTimeHelper.instance.parseIsoDateTime(date)!!
                val currentLocale = DefaultLocale.currentLocale()
                formatTime.formatTime2(dateTimeFormat, currentLocale)
            }
            dateText.append(" - $formattedDate")
        }
        dateLabel.text = dateText
    }
}
