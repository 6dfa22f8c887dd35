package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import appointment.birthday.PersonalInfoConfirmationScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * Unlike the other appointment steps here, this one forwards the m3_2 value as bottomSheetState.
 */
internal val DestinationLambda24: @Composable (Destinations.Appointment.PersonalInfo, m3_2) -> Unit = { destination, bottomSheetState ->
    PersonalInfoConfirmationScreen(
        destination = destination,
        bottomSheetState = bottomSheetState
    )
}
