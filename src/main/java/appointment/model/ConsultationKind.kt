/*
 * Defines three parcelable consultation kinds; asBackendInt maps Unset to no backend code.
 */
package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ConsultationKind : Parcelable {

    @Parcelize
    object Chat : ConsultationKind

    @Parcelize
    object Call2 : ConsultationKind

    @Parcelize
    object Unset : ConsultationKind
}
