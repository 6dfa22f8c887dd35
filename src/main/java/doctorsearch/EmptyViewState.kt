package doctorsearch

import androidx.annotation.StringRes
import me.ondoc.patient.R

/**
 * Whether the patient has a favourite clinic, as the doctor search learned with its last page; it
 * picks the text of the empty list.
 */
enum class EmptyViewState(@StringRes val textResId: Int) {
    FAVORITE_CLINIC_STATE_EXISTS(R.string.not_found),
    FAVORITE_CLINIC_STATE_NOT_EXISTS(R.string.search_doctors_personalized_empty),
    FAVORITE_CLINIC_STATE_NOT_RECEIVED(R.string.not_found);

    companion object {
        /** Before the first page nothing is known, so no select-company offer is shown. */
        fun defaultState(): EmptyViewState = FAVORITE_CLINIC_STATE_EXISTS
    }
}
