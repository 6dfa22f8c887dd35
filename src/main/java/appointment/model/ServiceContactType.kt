package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether the searched services are primary or secondary visits; Default asks for neither.
 */
sealed interface ServiceContactType : Parcelable {

    @Parcelize
    object Primary : ServiceContactType

    @Parcelize
    object Secondary : ServiceContactType

    @Parcelize
    object Default : ServiceContactType
}

/**
 * The backend's serviceType; null for Default, so no service type is sent.
 */
fun ServiceContactType.asBackendValue(): String? = when (this) {
    ServiceContactType.Primary -> "primary"
    ServiceContactType.Secondary -> "secondary"
    ServiceContactType.Default -> null
}
