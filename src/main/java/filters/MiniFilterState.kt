package filters

import android.os.Parcelable
import appointment.model.AppointmentDate
import appointment.model.AppointmentTime
import doctorlist.DoctorListMode
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.AppointmentType
import me.ondoc.platform.config.DoctorSearchFilters

/**
 * The quick filters above the doctor list: the appointment types the config offers, and the
 * chosen date and time.
 */
@Parcelize
data class MiniFilterState(
    val items: List<Item>,
    val appointmentDate: AppointmentDate,
    val appointmentTime: AppointmentTime,
    val isConsultationKindVisible: Boolean,
) : Parcelable {

    /**
     * appointmentType is a backend string of me.ondoc.data.models.AppointmentType.
     */
    @Parcelize
    data class Item(
        val appointmentType: String,
        val isSelected: Boolean,
        val isVisible: Boolean,
    ) : Parcelable

    companion object {
        /**
         * Each type is visible only if the quick filters list it, and none is selected. While
         * booking the kind of consultation is already chosen, so the types are not offered then.
         */
        fun create(doctorQuickFilters: Set<DoctorSearchFilters>, doctorListMode: DoctorListMode): MiniFilterState {
            val items = listOf(
                Item(AppointmentType.VISIT, false, DoctorSearchFilters.Visit in doctorQuickFilters),
                Item(AppointmentType.VIDEO, false, DoctorSearchFilters.Video in doctorQuickFilters),
                Item(AppointmentType.CHAT, false, DoctorSearchFilters.Chat in doctorQuickFilters),
            )
            return MiniFilterState(
                items = items,
                appointmentDate = AppointmentDate.ResolvedDate.Today,
                appointmentTime = AppointmentTime.Anytime,
                isConsultationKindVisible = doctorListMode !is DoctorListMode.Booking && items.any { it.isVisible },
            )
        }
    }
}
