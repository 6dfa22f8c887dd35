package appointment.state

import app.medical.model.NoteDoctor
import app.status.Limit
import app.status.TitleState

/**
 * A row of the referrals list: a referral, a placeholder while a page loads, or the error that
 * ended the list.
 */
sealed class AppointmentItem {
    data class Appointment(
        val id: Long,
        val limit: Limit,
        val visibility: Visibility,
        val itemSource: ItemSource,
        val title: TitleState,
        val appointmentText: AppointmentTitle,
        val clinicSource: ClinicSource,
        val balanceBlockState: BalanceBlockState,
        val isUnread: Boolean,
    ) : AppointmentItem()

    data object Loading : AppointmentItem()

    data object Error : AppointmentItem()
}

/** The referral's type, when it has one. */
sealed class ItemSource {
    data class Typed(val type: NoteDoctor) : ItemSource()
    data object Untyped : ItemSource()
}

/** The referral's about text; blank counts as Empty. */
sealed class AppointmentTitle {
    data class Text(val text: String) : AppointmentTitle()
    data object Empty : AppointmentTitle()
}

/** Error when the referral has files attached, Loaded otherwise. */
sealed class BalanceBlockState {
    data object Error : BalanceBlockState()
    data object Loaded : BalanceBlockState()
}
