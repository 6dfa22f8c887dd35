/*
 * Renders the questionnaire-filling screen for an appointment destination, wired to
 * FillQuestionnaireViewModel through a scaffold that also drives loading and one-shot effects.
 * ShowError effects appear in a snackbar, answer toggles become QuestionAnswered events, and the
 * back button sends ExpiredTimeState to the view model. Tapping a phone number goes through the
 * CALL_PHONE permission flow: call at once if granted, show a rationale snackbar first when the
 * system asks for one, otherwise request directly. The number waits in remembered state until the
 * permission result arrives.
 */
package app.questionnaire2

import android.Manifest
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.extensions.openAppSettings
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.launch
import app.navigation.destinations.Destinations
import app.ui.utils.call
import app.questionnaire.ExpiredTimeState
import app.questionnaire.QuestionAnswered
import app.questionnaire.FillQuestionnaireState
import app.questionnaire.FillQuestionnaireViewModel
import states.FillQuestionnaire as QuestionnaireContent
import resources.R
import screen.navigation.vmUiScaffoldWithEffects
import app.navigation4.NavigationBar as TopBar
import app.navigation4.backButton

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FillQuestionnaireScreen(
    destination: Destinations.Appointment.Questionnaire,
) {
    // Created outside the scaffold so the effect handler and the call flow share one snackbar
    // host.
    val snackbarHostState = remember { SnackbarHostState() }

    vmUiScaffoldWithEffects<FillQuestionnaireViewModel, FillQuestionnaireState, FillQuestionnaireViewModel.Effect>(
        destination = destination,
        snackbarHostState = snackbarHostState,
        onEffect = { effect, _, _ ->
            if (effect is FillQuestionnaireViewModel.Effect.ShowError) {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped.
                snackbarHostState.showSnackbar(effect.message)
            }
        },
        topBar = { _, viewModel ->
            TopBar(
                title = stringResource(R.string.appointment_survey_title),
                navigationButton = backButton { viewModel.onEvent(ExpiredTimeState) },
            )
        },
        isLoading = { state -> state.isLoading },
    ) { state, viewModel ->
        val context = LocalContext.current
        // Number to call once the CALL_PHONE permission has been granted
        val pendingPhoneNumber = remember { mutableStateOf<String?>(null) }
        val coroutineScope = rememberCoroutineScope()
        val call = stringResource(R.string.appointment_survey_rationale_call)
        val settings = stringResource(R.string.settings)
        // The result callback does nothing unless a number was stored beforehand; on a grant it
        // dials that stored number.
        val callPhonePermissionState = rememberPermissionState(Manifest.permission.CALL_PHONE) { granted ->
            pendingPhoneNumber.value?.let { phoneNumber ->
                if (granted) {
                    context.call(phoneNumber)
                } else {
                    // Permission denied: offer to open the app settings
                    coroutineScope.launch {
                        // After a denial, the rationale text is shown with a settings action; only
                        // tapping that action opens the app settings.
                        when (snackbarHostState.showSnackbar(call, settings)) {
                            SnackbarResult.ActionPerformed -> context.openAppSettings()
                            else -> Unit
                        }
                    }
                }
            }
        }
        val ok = stringResource(R.string.ok)
        QuestionnaireContent(
            state,
            { question, checked -> viewModel.onEvent(QuestionAnswered(question, checked)) },
            { phoneNumber ->
                if (callPhonePermissionState.status.isGranted) {
                    context.call(phoneNumber)
                } else if (callPhonePermissionState.status.shouldShowRationale) {
                    // The rationale is shown before asking, and the system dialog is launched only
                    // if the user taps OK.
                    coroutineScope.launch {
                        when (snackbarHostState.showSnackbar(call, ok)) {
                            SnackbarResult.ActionPerformed -> {
                                // The number is stored before the request so the result callback
                                // knows what to dial. It is never cleared, so it always holds the
                                // last requested number.
                                pendingPhoneNumber.value = phoneNumber
                                callPhonePermissionState.launchPermissionRequest()
                            }
                            else -> Unit
                        }
                    }
                } else {
                    // No rationale is needed here, as on a first request, so the number is stored
                    // and permission is requested directly.
                    pendingPhoneNumber.value = phoneNumber
                    callPhonePermissionState.launchPermissionRequest()
                }
            },
        )
    }
}
