package clinic.overview

import androidx.annotation.StringRes
import me.ondoc.patient.R

/**
 * The actions the clinics overview offers in ActionsDialogFragment, with their titles.
 */
enum class ActionType(@StringRes val titleRes: Int) {
    CONNECT(R.string.connect_to_clinic),
    ADD(R.string.add_clinic),
    SEARCH(R.string.find_clinic),
}
