package clinic.access

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Access level to the medical card, as the access list shows and reports it (the info sheet takes it in its arguments).
 */
@Parcelize
enum class AccessRightsModel : Parcelable { BASIC, EXTENDED }
