package confirmation.vm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a screen can be stored in a Bundle, such as navigation arguments or saved state.
 */
sealed interface VerificationScreen : Parcelable {

    /**
     * Ввод кода с подтверждением электронной почты.
     *
     * @param email электронная почта
     */
    @Parcelize
    data class ConfirmEmail(val email: String) : VerificationScreen

    /**
     * Ввод кода с подтверждением телефонного номера.
     *
     * @param phone номер телефона
     */
    @Parcelize
    data class ConfirmPhone(val phone: String) : VerificationScreen
}
