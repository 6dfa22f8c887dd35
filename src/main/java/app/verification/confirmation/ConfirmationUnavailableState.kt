/*
 * Shows a fixed stub with an illustration, title and subtitle when confirmation is unavailable. It
 * takes no parameters, and with ButtonState.Hidden it offers no button.
 */
package app.verification.confirmation

import androidx.compose.runtime.Composable
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenContent
import ui.kit.R

@Composable
fun ConfirmationUnavailableState() {
    StubScreenContent(
        iconRes = R.drawable.uikit_illustration_appointment_canceled,
        titleRes = R.string.appointment_error_user_profile_data_title,
        subtitleRes = R.string.analyzes_showcase_checkout_denied_desc,
        buttonState = ButtonState.Hidden
    )
}
