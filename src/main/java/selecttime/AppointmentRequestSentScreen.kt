/*
 * Shows a confirmation screen after an appointment request is sent. The OK button, the toolbar
 * back button and the system back gesture all run one action. That action pops the navigation
 * stack to the route stored by the flow's start step, and that route must be non-null or the `!!`
 * throws.
 */
package selecttime

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.appointment.flow.FlowStep
import app.navigation.destinations.Destinations
import app.nav.navigationInject as rememberNavigationRouter
import app.navigation4.backButton
import resources.DrawableRes
import resources.StringRes
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenLayout

@Composable
internal fun AppointmentRequestSentScreen(destination: Destinations.ConfirmPersonalInfo.AppointmentRequestSent) {
    val navigation = rememberNavigationRouter()
    // Goes back to the first step of the flow
    val onDoneClicked = { navigation.popUpTo(destination.flow.requireOutput(FlowStep.FlowStart).startingScreenRoute!!) }

    // Intercepting system back keeps it from using default navigation, so every exit takes the
    // same pop-to-start path.
    BackHandler(onBack = onDoneClicked)

    StubScreenLayout(
        navigationTitleRes = StringRes.appointment,
        iconRes = DrawableRes.uikit_illustration_confirm_widget,
        subtitleRes = StringRes.callback_success_title,
        titleRes = StringRes.callback_success_desc,
        buttonState = ButtonState.Visible(StringRes.ok, true, onDoneClicked),
        navigationButton = backButton(onDoneClicked),
    )
}
