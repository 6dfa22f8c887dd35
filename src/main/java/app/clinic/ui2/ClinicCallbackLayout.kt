/*
 * Draws one "call me back" button, choosing its shape from the chat button state, and connects it
 * to a callback view model created through Koin. A click sends the clinic id to the view model.
 * The view model replies with one-shot effects, which show snackbars or open screens that are
 * given an activity-result launcher. Results from those screens come back through the two
 * launchers and are turned into further actions for the same view model. Separately, each new
 * available state from the view model is shown as a toast.
 */
package app.clinic.ui2

import android.app.Activity
import android.content.Context

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ui.uikit.Primary
import ui.uikit.SecondaryTextButton
import app.callback.OnCallbackClicked as CallbackClicked
import app.callback.CallbackBaseViewModel as CallbackViewModel
import app.callback.CallbackBaseViewModel.Effect
import app.callback.RetryRequested
import app.callback.ShowErrorRequested
import app.callback.OnCallbackTimeConfirmed as TimeConfirmed
import common.R
import common.Toaster
import app.navigation7.Navigator
import clinicstate.ChatButtonState
import clinicstate.ChatButtonState.ChatButtonNormal
import clinicstate.ChatButtonState.ChatButtonWide
import clinicstate.ChatState2
import clinicstate.ChatState2.ChatAvailable
import ui.kit.input.AppTheme

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
internal fun ClinicCallbackLayout(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    callbackState: ChatState2,
) {
    // Previews render the button without a view model and with no-op clicks.
    if (LocalInspectionMode.current) {

        // Mirrors the live branch below, so previews show the same button shapes; only
        // ChatAvailable draws anything.
        when (callbackState) {
            is ChatAvailable -> {

                // Normal buttons are round or square by isRound; wide buttons are primary or
                // secondary text by isPrimary.
                when (val buttonState: ChatButtonState = callbackState.buttonState) {

                    is ChatButtonNormal -> when {
                        buttonState.isRound -> ClinicContactRoundButton(
                            icon = painterResource(R.drawable.uikit_ic_callback),
                            modifier = modifier,
                            onClick = {
                            },
                        )

                        else -> ClinicContactSquareButton(
                            icon = painterResource(R.drawable.uikit_ic_callback),
                            modifier = modifier,
                            onClick = {
                            },
                        )
                    }

                    is ChatButtonWide -> when {
                        buttonState.isPrimary -> AppTheme.Button.Primary(
                            text = stringResource(R.string.call_me_back),
                            modifier = modifier,
                            onClick = {
                            },
                        )

                        else -> AppTheme.Button.SecondaryTextButton(
                            text = stringResource(R.string.call_me_back),
                            modifier = modifier,
                            contentPadding = PaddingValues(top = 0.dp),
                            onClick = {
                            },
                        )
                    }
                }
            }

            else -> Unit
        }

        // Returning here skips all the view model, injection and launcher setup below, so a
        // preview needs none of it.
        return
    }

    val context: Context = LocalContext.current
    // callbackState is handed to the view model as its Koin creation parameter.
    val viewModel: CallbackViewModel = koinViewModel(parameters = { parametersOf(callbackState) })
    // remember keeps one Toaster across recompositions, built with the context of the first
    // composition.
    val toaster: Toaster = remember { Toaster(context) }
    val navigator: Navigator = koinInject()

    // Receives the result of the screen opened on OpenNextStep: RESULT_OK becomes RetryRequested,
    // and other codes become ShowErrorRequested only when an error string extra is present.
    val callMeBackLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) callback@{ result: ActivityResult ->

        val action = when (result.resultCode) {
            Activity.RESULT_OK -> RetryRequested

            else -> {
                // With no result data or no such extra, the lambda returns and nothing is
                // dispatched, e.g. a cancel without data.
                val errorMessage: String = result.data?.getStringExtra("extra::stupid_error")
                    ?: return@callback

                ShowErrorRequested(errorMessage)
            }
        }

        viewModel.dispatch(action)
    }

    // Receives the result of the screen opened on ShowRequestFailed; only an OK result that
    // carries a time extra is dispatched.
    val callTimeLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) callback@{ result: ActivityResult ->

        if (result.resultCode != Activity.RESULT_OK) return@callback

        // -1 marks a missing value both when the extra is absent (the getLongExtra default) and
        // when data is null, so the check below drops both.
        val timeInMilliseconds: Long = result.data?.getLongExtra("extra::call_back_time", -1)
            ?: -1

        if (timeInMilliseconds == -1L) return@callback

        viewModel.dispatch(TimeConfirmed(timeInMilliseconds))
    }

    // Collecting as state recomposes on each new view model state, which restarts the toast effect
    // at the end.
    val viewModelState: ChatState2 by viewModel.state.collectAsState()
    // Both strings are resolved during composition because stringResource cannot be called inside
    // the coroutine below.
    val ownerPhoneEmpty: String = stringResource(R.string.owner_phone_empty)
    val callbackRequestSuccess: String = stringResource(R.string.callback_request_success)

    // The button follows the callbackState parameter, not viewModelState; the view model's state
    // only drives the toast.
    when (callbackState) {
        is ChatAvailable -> {

            when (val buttonState: ChatButtonState = (callbackState as ChatAvailable).buttonState) {

                is ChatButtonNormal -> when {
                    // Each button variant dispatches the same CallbackClicked with the clinic id
                    // of the current callbackState.
                    buttonState.isRound -> ClinicContactRoundButton(
                        icon = painterResource(R.drawable.uikit_ic_callback),
                        modifier = modifier,
                        onClick = {
                            viewModel.dispatch(
                                CallbackClicked(
                                    clinicId = (callbackState as ChatAvailable).clinicId,
                                )
                            )
                        },
                    )

                    else -> ClinicContactSquareButton(
                        icon = painterResource(R.drawable.uikit_ic_callback),
                        modifier = modifier,
                        onClick = {
                            viewModel.dispatch(
                                CallbackClicked(
                                    clinicId = (callbackState as ChatAvailable).clinicId,
                                )
                            )
                        },
                    )
                }

                is ChatButtonWide -> when {
                    buttonState.isPrimary -> AppTheme.Button.Primary(
                        text = stringResource(R.string.call_me_back),
                        modifier = modifier,
                        onClick = {
                            viewModel.dispatch(
                                CallbackClicked(
                                    clinicId = (callbackState as ChatAvailable).clinicId,
                                )
                            )
                        },
                    )

                    else -> AppTheme.Button.SecondaryTextButton(
                        text = stringResource(R.string.call_me_back),
                        modifier = modifier,
                        contentPadding = PaddingValues(top = 0.dp),
                        onClick = {
                            viewModel.dispatch(
                                CallbackClicked(
                                    clinicId = (callbackState as ChatAvailable).clinicId,
                                )
                            )
                        },
                    )
                }
            }
        }

        else -> Unit
    }

    // Keyed on Unit, so effects are collected once while this composable stays in composition.
    // Launchers, strings and callbackState are captured from the first composition, so a later
    // callbackState change does not reach OpenNextStep's clinic id.
    LaunchedEffect(key1 = Unit) {

        viewModel.effects.onEach { effect: Effect ->

            when (effect) {
                // showSnackbar suspends until the snackbar is dismissed, and onEach handles
                // effects in order, so later effects wait for it.
                Effect.ShowCallbackRequested -> snackbarHostState.showSnackbar(message = callbackRequestSuccess)
                Effect.ShowCallbackNotRequired -> snackbarHostState.showSnackbar(message = ownerPhoneEmpty)
                is Effect.ShowError -> snackbarHostState.showSnackbar(message = effect.cause)
                // The clinic id is null when callbackState is not ChatAvailable; the screen's
                // result returns through callMeBackLauncher.
                Effect.OpenNextStep -> navigator.navigate(
                    Navigator.Screen.LauncherScreen(callMeBackLauncher, (callbackState as? ChatAvailable)?.clinicId)
                )
                // The opened screen's result returns through callTimeLauncher as a confirmed
                // callback time.
                Effect.ShowRequestFailed -> navigator.navigate(
                    Navigator.Screen.LauncherSourceScreen(
                        launcher = callTimeLauncher,
                        source = "Клиника",
                    )
                )
            }

        }.launchIn(this)
    }

    // Restarts only when viewModelState changes by equality, so an equal ChatAvailable emitted
    // again shows no new toast.
    LaunchedEffect(key1 = viewModelState) {
        when (viewModelState) {
            is ChatAvailable -> toaster.show(message = (viewModelState as ChatAvailable).message)
            else -> Unit
        }
    }
}
