package appointment.model2

import android.os.Parcelable
import app.clinic.ClinicModel2
import app.clinic.FileModel2
import app.clinic.LocationModel2
import app.doctor.model.DoctorModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.time.ZonedDateTime

/**
 * An event of the patient's calendar as the events and booking endpoints return it: a booked
 * visit, chat, video or cabinet appointment, or a reminder or the patient's own event. Parcelable
 * so an existing event can travel to its editor.
 */
@Parcelize
data class Appointment(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: AppointmentType2,
    @SerializedName("status")
    val status: AppointmentStatus,
    @SerializedName("statusLevel")
    val statusLevel: EventStatusLevel2,
    @SerializedName("access")
    val access: Access,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("serviceName")
    val serviceName: String?,
    @SerializedName("service")
    val service: AppointmentService?,
    @SerializedName("services")
    val services: List<FileModel2>,
    @SerializedName("clinic")
    val clinic: ClinicModel2?,
    @SerializedName("doctor")
    val doctor: DoctorModel?,
    @SerializedName("location")
    val location: LocationModel2?,
    @SerializedName("destinationText")
    val destinationText: String?,
    @SerializedName("slotId")
    val slotId: Long,
    @SerializedName("startDate")
    val startDate: ZonedDateTime,
    @SerializedName("endDate")
    val endDate: ZonedDateTime,
    /** The times at which the patient is notified of the event. */
    @SerializedName("dates")
    val dates: List<ZonedDateTime>,
    @SerializedName("reminderUnit")
    val reminderUnit: ReminderUnit?,
    @SerializedName("reminderCount")
    val reminderCount: Int?,
    @SerializedName("repeatUnit")
    val repeatUnit: RepeatUnit?,
    @SerializedName("repeatCount")
    val repeatCount: Long?,
    @SerializedName("discountCode")
    val discountCode: String?,
    @SerializedName("discountAmount")
    val discountAmount: BigDecimal?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("paymentId")
    val paymentId: Long?,
    @SerializedName("isPaid")
    val isPaid: Boolean,
    @SerializedName("isPaymentFailed")
    val isPaymentFailed: Boolean,
    @SerializedName("isPaymentPending")
    val isPaymentPending: Boolean,
    @SerializedName("isPaymentUndefined")
    val isPaymentUndefined: Boolean,
    @SerializedName("hasApprovedPayment")
    val hasApprovedPayment: Boolean,
    @SerializedName("isClinicApproved")
    val isClinicApproved: Boolean,
    @SerializedName("isHidden")
    val isHidden: Boolean,
    @SerializedName("isRead")
    val isRead: Boolean,
    @SerializedName("isArchived")
    val isArchived: Boolean,
    @SerializedName("isTimeHidden")
    val isTimeHidden: Boolean,
    @SerializedName("isNeedPreparation")
    val isNeedPreparation: Boolean,
    @SerializedName("isSingleDay")
    val isSingleDay: Boolean,
    @SerializedName("isToggleVisible")
    val isToggleVisible: Boolean,
) : Parcelable {

    /** The event's start, as the list and feed rows read it. */
    val dateTime: ZonedDateTime
        get() = startDate

    /** What the patient may change: everything, only the reminders, or nothing. */
    enum class Access {
        @SerializedName("full") FULL,
        @SerializedName("reminders") REMINDERS,
        @SerializedName("disabled") DISABLED,
    }

    enum class ReminderUnit {
        @SerializedName("day") DAY,
        @SerializedName("week") WEEK,
        @SerializedName("month") MONTH,
        @SerializedName("year") YEAR,
    }

    enum class RepeatUnit {
        @SerializedName("day") DAY,
        @SerializedName("week") WEEK,
        @SerializedName("month") MONTH,
        @SerializedName("year") YEAR,
    }

    /** How the event's status line is coloured. */
    enum class EventStatusLevel2 {
        @SerializedName("success") SUCCESS,
        @SerializedName("warning") WARNING,
        @SerializedName("error") ERROR,
    }
}
