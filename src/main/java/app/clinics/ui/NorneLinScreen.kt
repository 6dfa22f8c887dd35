/*
 * Renders the user's clinic list from NorneLinViewModel inside a scaffold that collects its state
 * and effects. Each state picks one body: nothing under the loading overlay while the content is
 * empty, an error stub with retry, or a lazy list of clinic rows with a loading or error footer.
 * Every user action goes back as a dispatched view-model event, and reaching the end of the list
 * sends ListEndReached. ShowMessage effects become snackbars, and ShowClinicOptions does nothing
 * here.
 */
package app.clinics.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.ui.compose2.ErrorStateLayout
import availability.AppointmentAvailability
import nornelin.ClinicListItem
import nornelin.NorneLinState
import nornelin.NorneLinViewModel
import paging.observeBottomReached
import resources.R
import screen.navigation.vmUiScaffoldWithEffects
import ui.kit.input.PaginationErrorListItem

/**
 * The user's clinics (NorneLinViewModel): the paged list, booking from a clinic, the stub when the
 * first page fails. Messages show in a snackbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NorneLinScreen(bottomSheetState: SheetState) {
    // The loading overlay shows for the Empty content state, and while a booking started from a
    // Loaded list is in progress, so the list stays visible underneath it.
    vmUiScaffoldWithEffects(
        onEffect = { effect: NorneLinViewModel.Effect, _: NorneLinViewModel, snackbarHostState ->
            when (effect) {
                is NorneLinViewModel.Effect.ShowMessage -> snackbarHostState.showSnackbar(effect.text)
                is NorneLinViewModel.Effect.ShowClinicOptions -> Unit
            }
        },
        topBar = { _: NorneLinState, vm: NorneLinViewModel ->
            NavigationBar(
                title = stringResource(R.string.clinics_my),
                navigationButton = backButton(onClick = { vm.dispatch(NorneLinViewModel.BackClicked) }),
            )
        },
        isLoading = { state: NorneLinState ->
            state is NorneLinState.Screen.Content.Empty ||
                (state is NorneLinState.Screen.Content.Loaded && state.isBookingInProgress)
        },
    ) { state: NorneLinState, vm: NorneLinViewModel ->
        when (state) {
            is NorneLinState.Screen.Content.Empty -> Unit
            is NorneLinState.Screen.Stub.Company -> ErrorStateLayout(
                onRetry = { vm.dispatch(NorneLinViewModel.RetryClicked) }
            )
            is NorneLinState.Screen.Content.Loaded -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = observeBottomReached(rememberLazyListState()) { vm.dispatch(NorneLinViewModel.ListEndReached) },
            ) {
                // Footers arrive as items of the state's list, so the screen only draws what the
                // state holds.
                items(state.items) { item ->
                    when (item) {
                        is ClinicListItem.Clinic -> ClinicRow(item, vm)
                        ClinicListItem.LoadingFooter -> Box(Modifier.fillMaxWidth().padding(16.dp)) {
                            CircularProgressIndicator(Modifier.align(Alignment.Center))
                        }
                        // Sends the same RetryClicked event as the error stub above.
                        ClinicListItem.ErrorFooter ->
                            PaginationErrorListItem(onRetryClicked = { vm.dispatch(NorneLinViewModel.RetryClicked) })
                    }
                }
            }
        }
    }
}

/**
 * One clinic row: tapping anywhere on it dispatches ClinicClicked, the address opens its location,
 * and the booking button appears only when an appointment is available.
 */
@Composable
private fun ClinicRow(clinic: ClinicListItem.Clinic, vm: NorneLinViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { vm.dispatch(NorneLinViewModel.ClinicClicked(clinic)) }
            .padding(16.dp)
    ) {
        Text(text = clinic.name)
        // With no address the whole address line is left out.
        clinic.address?.let { address ->
            Text(
                text = address,
                modifier = Modifier.clickable(enabled = clinic.location != null) {
                    // Without a location the address still shows but is not clickable, and the
                    // inner let guards the same null case.
                    clinic.location?.let { vm.dispatch(NorneLinViewModel.ClinicAddressClicked(it)) }
                },
            )
        }
        // Only the Available availability shows the booking button; any other value hides it.
        if (clinic.appointmentAvailability is AppointmentAvailability.Available) {
            // Booking sends only the clinic id, not the whole item.
            TextButton(onClick = { vm.dispatch(NorneLinViewModel.ItemStartAppointmentBooking(clinic.id)) }) {
                Text(text = stringResource(R.string.appointment))
            }
        }
    }
}
