package patientauth

import buttons.ButtonState
import me.ondoc.data.models.CountryPrefix

/**
 * The sign-in screen: before the phone prefix country is known, and once it is.
 */
sealed interface AuthScreenState {
    val buttonState: ButtonState

    data class Initial(override val buttonState: ButtonState) : AuthScreenState

    data class CountryLoaded(
        val country: CountryPrefix,
        override val buttonState: ButtonState,
    ) : AuthScreenState
}
