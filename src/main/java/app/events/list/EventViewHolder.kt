/*
 * Shows one event row: type icon and name, title, agency, a status label, a relative date and a
 * preparation marker. It also shows a period header that marks where today's and planned events
 * begin. bind fills all of these from the view model and records the id and callbacks that the
 * click listener reads, so the one listener set in init serves every later rebind. Dates are
 * compared by calendar day against the helper's current date.
 */
package app.events.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateTimeHelper
import app.datetime.currentLocale as defaultLocale
import app.datetime.format
import app.datetime.formatLongDate
import app.datetime.toLocalDate2 as toLocalDate
import app.events.status.EventStatusLevelType
import app.events.status.EventStatusMapper
import app.events.status.EventStatusType
import app.events.status.EventStatusUiState
import app.extensions.getColorCompat
import app.res.ColorIds
import app.ui.ext.getContext
import app.ui.ext.getString
import app.ui.ext.setTextOrHide
import app.viewfinder.holderView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import me.ondoc.patient.data.models.vm.EventListViewModel
import me.ondoc.patient.data.models.vm.EventStatus
import me.ondoc.patient.data.models.vm.EventStatusLevel
import me.ondoc.patient.data.models.vm.getIcon
import org.joda.time.Days
import strings.StringRes

class EventViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {
    /**
     * Format strings and day labels are read once, when the holder is built, rather than on each
     * bind.
     */
    private val dateTimeFormat = getContext().getString(StringRes.format_event_date_time)
    private val dateSoonFormat = getContext().getString(StringRes.format_event_date_soon)
    private val todayLabel = getContext().getString(StringRes.today)
    private val tomorrowLabel = getContext().getString(StringRes.tomorrow)

    private val container by holderView<ConstraintLayout>(ResourceIds.ie_event_info_container)
    private val periodDividerLabel by holderView<TextView>(ResourceIds.ie_tv_period_header)
    private val iconView by holderView<ImageView>(ResourceIds.ie_iv_icon)
    private val typeLabel by holderView<TextView>(ResourceIds.ie_tv_type)
    private val nameLabel by holderView<TextView>(ResourceIds.ie_tv_name)
    private val agencyLabel by holderView<TextView>(ResourceIds.ie_tv_agency)
    private val statusLabel by holderView<TextView>(ResourceIds.ie_tv_status)
    private val dateLabel by holderView<TextView>(ResourceIds.ie_tv_date)
    private val preparationLabel by holderView<TextView>(ResourceIds.ie_tv_preparation)

    private var callbacks: EventClickCallbacks? = null

    private var eventId = -1L

    /**
     * Reads eventId and callbacks at click time, so a rebind retargets it without a new listener;
     * before the first bind callbacks is null and a click does nothing.
     */
    private val clickListener = View.OnClickListener {
        callbacks?.onSelected(eventId)
    }

    init {
        container.setOnClickListener(clickListener)
    }

    private fun bindType(model: EventListViewModel) {
        iconView.setImageDrawable(model.type.getIcon(getContext()))
        typeLabel.text = model.type.getNameType(getContext())
    }

    private fun setName(name: String?) {
        nameLabel.text = name
    }

    private fun setAgency(agency: String?) {
        agencyLabel.setTextOrHide(agency)
    }

    /**
     * Decides the period header. It is hidden when the event date is missing or unparsable, or
     * when the event is archived. isToday holds for today or any earlier day. Past the first
     * position, and with a previous date present, the header is hidden if this event is
     * today-or-earlier or the previous event falls after today. So it appears on the first row, on
     * a row with no previous date, and on the first later-than-today row after a today-or-earlier
     * one.
     */
    private fun bindPlannedStatus(currentDate: String?, prevDate: String?, isArchived: Boolean) {
        val patternDate = DateTimeHelper.instance.currentDate
        val currentDateLocal = patternDate.toLocalDate()
        val eventDateLocal = DateTimeHelper.instance.parseIsoDateTime(currentDate)?.toLocalDate()
        // An empty previous date is treated like a missing one instead of being parsed.
        val prevDateLocal = prevDate?.takeIf { it.isNotEmpty() }?.let {
            DateTimeHelper.instance.parseIsoDateTime(prevDate)?.toLocalDate()
        }

        if (eventDateLocal == null || isArchived) {
            periodDividerLabel.isVisible = false
            return
        }

        val isToday = Days.daysBetween(currentDateLocal, eventDateLocal).days <= 0
        var forceHide = false

        if (this.adapterPosition != 0 && prevDateLocal != null) {
            // Example with today the 10th: a previous date of the 10th gives 0, which is not above
            // 0, so with an event on the 12th the header shows as planned; a previous date of the
            // 11th gives 1 and hides it.
            val isBeforeToday = Days.daysBetween(currentDateLocal, prevDateLocal).days > 0
            forceHide = isToday || isBeforeToday
        }

        periodDividerLabel.text = if (isToday) getString(StringRes.today) else getString(StringRes.planned)
        periodDividerLabel.isVisible = forceHide.not()
    }

    /**
     * Null or empty dates hide the label; any other string must parse, since a failed parse throws
     * at the !!. The day difference picks the text: 0 gives the today label plus the short format,
     * and 1 gives the tomorrow label. Other values, past days included, give the long date when
     * time is hidden and the full date-time format otherwise. Only today's events get the green
     * color.
     */
    private fun bindDate(date: String?, isTimeHidden: Boolean?) {
        if (date.isNullOrEmpty()) {
            dateLabel.isVisible = false
            return
        }
        val date = DateTimeHelper.instance.parseIsoDateTime(date)!!
        val patternDate = DateTimeHelper.instance.currentDate
        val eventToToday = Days.daysBetween(patternDate.toLocalDate(), date.toLocalDate()).days
        val textDate = when {
            eventToToday == 0 -> todayLabel + date.format(dateSoonFormat, defaultLocale())
            eventToToday == 1 -> tomorrowLabel + date.format(dateSoonFormat, defaultLocale())
            isTimeHidden == true -> date.formatLongDate()
            else -> date.format(dateTimeFormat, defaultLocale())
        }
        val colorId = when {
            eventToToday == 0 -> ColorIds.medication_intake_green
            else -> ColorIds.text_primary
        }
        dateLabel.isVisible = true
        dateLabel.text = textDate
        dateLabel.setTextColor(getContext().getColorCompat(colorId))
    }

    private fun setReadState(isRead: Boolean) {
        // Unread rows get the unread background; read rows are set to transparent, which also
        // clears the background left on a recycled holder.
        container.setBackgroundResource(if (isRead) android.R.color.transparent else ColorIds.bg_item_unread)
    }

    /**
     * Each call sets the content or visibility of every view, so a recycled holder carries nothing
     * over from its previous event.
     */
    fun bind(model: EventListViewModel, callbacks: EventClickCallbacks) {
        eventId = model.id
        this.callbacks = callbacks

        bindPlannedStatus(model.currentEventDate, model.previousEventDate, model.isArchived)
        bindType(model)
        setName(model.name)
        setAgency(model.agency)

        // An unknown status maps to null, and the elvis below turns that into a hidden label. A
        // known status is combined with its level, and an unknown level also hides the label.
        val type = when(model.status) {
            EventStatus.DEFERRED_PAYMENT_FAIL -> EventStatusType.DEFERRED_PAYMENT_FAIL
            EventStatus.REQUIRED_PAYMENT -> EventStatusType.REQUIRED_PAYMENT
            EventStatus.REQUEST_FROM_PATIENT -> EventStatusType.REQUEST_FROM_PATIENT
            EventStatus.REQUEST_TO_PATIENT -> EventStatusType.REQUEST_TO_PATIENT
            EventStatus.CANCELED -> EventStatusType.CANCELED
            EventStatus.OPTIONAL_PAYMENT -> EventStatusType.OPTIONAL_PAYMENT
            EventStatus.CONFIRMED -> EventStatusType.CONFIRMED
            EventStatus.PERSONAL -> EventStatusType.PERSONAL
            EventStatus.NEED_PAYMENT_METHOD -> EventStatusType.NEED_PAYMENT_METHOD
            EventStatus.REMINDER -> EventStatusType.REMINDER
            EventStatus.NEED_PAYMENT_CARD -> EventStatusType.NEED_PAYMENT_CARD
            EventStatus.DEFERRED_PAYMENT -> EventStatusType.DEFERRED_PAYMENT
            EventStatus.DEFERRED_PAYMENT_NOT_COMPLETED -> EventStatusType.DEFERRED_PAYMENT_NOT_COMPLETED
            EventStatus.FALSE_POSITIVE_PAYMENT -> EventStatusType.FALSE_POSITIVE_PAYMENT
            EventStatus.UNKNOWN -> null
        }?.let {
            when(model.statusLevel) {
                EventStatusLevel.SUCCESS -> EventStatusMapper.buildStatus(
                    isArchived = model.isArchived,
                    isPaymentFailed = model.isDeferredPaymentFailed,
                    isFalsePositivePayment = model.isFalsePositivePaymentDetected,
                    statusType = it,
                    levelType = EventStatusLevelType.SUCCESS
                )
                EventStatusLevel.WARNING -> EventStatusMapper.buildStatus(
                    isArchived = model.isArchived,
                    isPaymentFailed = model.isDeferredPaymentFailed,
                    isFalsePositivePayment = model.isFalsePositivePaymentDetected,
                    statusType = it,
                    levelType = EventStatusLevelType.WARNING
                )
                EventStatusLevel.ERROR -> EventStatusMapper.buildStatus(
                    isArchived = model.isArchived,
                    isPaymentFailed = model.isDeferredPaymentFailed,
                    isFalsePositivePayment = model.isFalsePositivePaymentDetected,
                    statusType = it,
                    levelType = EventStatusLevelType.ERROR
                )
                EventStatusLevel.UNKNOWN -> EventStatusUiState.HiddenStatus
            }
        } ?: EventStatusUiState.HiddenStatus

        when(type) {
            EventStatusUiState.HiddenStatus -> statusLabel.visibility = View.GONE
            is EventStatusUiState.VisibleStatus -> {
                statusLabel.visibility = View.VISIBLE

                // A visible status with no text id shows empty text rather than keeping the
                // previous row's text.
                type.textId?.let { statusLabel.setText(it) } ?: statusLabel.setText("")
                statusLabel.setTextColor(getContext().getColorCompat(type.textColor))
            }
        }

        bindDate(model.currentEventDate, model.isTimeHidden)
        setReadState(model.isRead)
        // A null preparation flag counts as false.
        preparationLabel.isVisible = model.isNeedPreparation == true
    }

    companion object {
        /**
         * The row is inflated without attaching to the parent, because RecyclerView attaches item
         * views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): EventViewHolder {
            val root = inflater.inflate(LayoutIds.item_event, parent, false)
            return EventViewHolder(root)
        }
    }
}
