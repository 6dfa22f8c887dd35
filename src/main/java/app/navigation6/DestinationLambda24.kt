package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import appointment.birthday.PersonalInfoConfirmationScreen
import androidx.compose.material3.SheetState

/**
 * Unlike the other appointment steps here, this one forwards the SheetState value as bottomSheetState.
 */
internal val DestinationLambda24: @Composable (Destinations.Appointment.PersonalInfo, SheetState) -> Unit = { destination, bottomSheetState ->
    PersonalInfoConfirmationScreen(
        destination = destination,
        bottomSheetState = bottomSheetState
    )
}
