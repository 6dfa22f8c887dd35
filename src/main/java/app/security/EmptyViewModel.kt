package app.security

import androidx.annotation.StringRes
import me.ondoc.patient.R

/** The error the PIN screen shows: by default, that the entered PIN code is wrong. */
class EmptyViewModel(@StringRes private val messageRes: Int) {

    @StringRes
    fun message(): Int = messageRes

    companion object {
        fun create(): EmptyViewModel = EmptyViewModel(R.string.error_pin_code_incorrect)
    }
}
