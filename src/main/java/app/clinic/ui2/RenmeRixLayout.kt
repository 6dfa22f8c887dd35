/*
 * Picks which chat button to draw for a clinic from a chat state and connects it to a chat-room
 * view model. Outside inspection mode, Koin supplies the view model with chatState as a parameter.
 * Tapping a Pending state's button sends ChatClicked with that state's clinic id, and ShowError
 * effects appear as snackbars in the given host. The button's look comes from buttonState: Normal
 * gives a round (enabled) or square (disabled) icon button, and Wide gives a primary (enabled) or
 * secondary (disabled) text button. Inspection mode makes the same choice without a view model and
 * uses no-op clicks.
 */
package app.clinic.ui2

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
import ui.uikit.SecondaryButton
import app.callback.ChatClicked
import app.callback.ChatRoomViewModel
import clinicstate.ChatButtonState
import clinicstate.ChatState3 as ChatState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.kit.input.AppTheme
import uikit.R

@Composable
fun RenmeRixLayout(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    chatState: ChatState
) {
    // LocalInspectionMode is true in tooling previews. The view model lookup and the effect
    // collection below run only when it is false.
    if (!LocalInspectionMode.current) {
        val context = LocalContext.current
        // parametersOf hands chatState to the Koin definition of ChatRoomViewModel.
        val viewModel: ChatRoomViewModel = koinViewModel {
            parametersOf(chatState)
        }
        // The buttons follow the chatState parameter. Only a Pending state (the room is fetched on
        // click) draws them; Ready states and MessageHidden draw nothing.
        when (chatState) {
            ChatState.MessageHidden, is ChatState.MessageAvailable.Ready -> Unit
            is ChatState.MessageAvailable.Pending -> {
                // The handler captures the clinic id of the Pending state in this composition. A
                // new state with another id builds a new handler on recomposition.
                val onChatClick: () -> Unit = {
                    viewModel.send(ChatClicked(clinicId = chatState.clinicId))
                }
                when (val button = chatState.buttonState) {
                    is ChatButtonState.ChatButtonNormal -> {
                        // The enabled flag only picks the shape. Both branches get the same
                        // onChatClick, so the square button still sends ChatClicked when tapped.
                        if (button.enabled) {
                            ClinicContactRoundButton(
                                icon = painterResource(id = R.drawable.uikit_ic_message),
                                modifier = modifier,
                                onClick = onChatClick
                            )
                        } else {
                            ClinicContactSquareButton(
                                icon = painterResource(id = R.drawable.uikit_ic_message),
                                modifier = modifier,
                                onClick = onChatClick
                            )
                        }
                    }

                    is ChatButtonState.ChatButtonWide -> {
                        if (button.enabled) {
                            // The two zero PaddingValues are positional. They fill Primary's
                            // parameters that follow modifier, in Primary's declared order.
                            AppTheme.Buttons.PrimaryScope.Primary(
                                text = stringResource(id = R.string.write_to_chat),
                                modifier = modifier,
                                PaddingValues(0.dp),
                                PaddingValues(0.dp),
                                onClick = onChatClick
                            )
                        } else {
                            // Only top is named, but the other sides of PaddingValues also default
                            // to 0 dp, so the padding is zero on all sides.
                            AppTheme.Button.SecondaryButton(
                                text = stringResource(id = R.string.write_to_chat),
                                modifier = modifier,
                                contentPadding = PaddingValues(top = 0.dp),
                                onClick = onChatClick
                            )
                        }
                    }
                }
            }
        }

        // With the Unit key, the effect starts once when this branch enters composition and is
        // cancelled when it leaves. launchIn(this) ties the collection to that scope. Because it
        // sits after the when, effects are collected for every chat state, including MessageHidden
        // and Ready.
        LaunchedEffect(Unit) {
            viewModel.effects.onEach { effect ->
                if (effect is ChatRoomViewModel.Effect.ShowError) {
                    // showSnackbar suspends until the snackbar is dismissed, so onEach handles one
                    // effect at a time and later errors wait their turn. Effects other than
                    // ShowError are ignored here.
                    snackbarHostState.showSnackbar(message = effect.cause)
                }
            }.launchIn(this)
        }
    } else {
        // Inspection mode: show the buttons without a view model and with no-op clicks.
        when (chatState) {
            // This uses the same state-to-button choice as the live branch, so previews show the
            // same button for each state.
            ChatState.MessageHidden, is ChatState.MessageAvailable.Ready -> Unit
            is ChatState.MessageAvailable.Pending -> when (val button = chatState.buttonState) {
                is ChatButtonState.ChatButtonNormal -> {
                    if (button.enabled) {
                        ClinicContactRoundButton(
                            icon = painterResource(id = R.drawable.uikit_ic_message),
                            modifier = modifier,
                            onClick = {}
                        )
                    } else {
                        ClinicContactSquareButton(
                            icon = painterResource(id = R.drawable.uikit_ic_message),
                            modifier = modifier,
                            onClick = {}
                        )
                    }
                }

                is ChatButtonState.ChatButtonWide -> {
                    if (button.enabled) {
                        AppTheme.Buttons.PrimaryScope.Primary(
                            text = stringResource(id = R.string.write_to_chat),
                            modifier = modifier,
                            PaddingValues(0.dp),
                            PaddingValues(0.dp),
                            onClick = {}
                        )
                    } else {
                        AppTheme.Button.SecondaryButton(
                            text = stringResource(id = R.string.write_to_chat),
                            modifier = modifier,
                            contentPadding = PaddingValues(top = 0.dp),
                            onClick = {}
                        )
                    }
                }
            }
        }
    }
}
