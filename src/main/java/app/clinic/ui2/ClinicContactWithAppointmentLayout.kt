/*
 * Lays out a clinic's contact buttons (make an appointment, message, call and chat) from a
 * ClinicContactButtonState, picking a row arrangement from which of those options are available.
 * The public layout dispatches on the state. With an appointment, it puts a wide appointment
 * button beside ClinicContactsButtons. Without one, it uses SquareButtonsWithoutAppointment when
 * message, call and chat are all available, or a smaller row otherwise. Message buttons go through
 * CustomChatLayout, which picks their styling from the button state. Wide message states go
 * through ClinicContactRoundButtonOrWide, which sends clicks to a ChatRoomViewModel instead of
 * onChatClicked and shows its errors in the shared snackbar host.
 */
package app.clinic.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalInspectionMode
import app.callback.ChatClicked
import app.callback.ChatRoomViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.uikit.Primary
import ui.uikit.Secondary
import clinicstate.AppointmentState
import clinicstate.CallState
import clinicstate.CallState.CallAvailable
import clinicstate.CallState.CallHidden
import clinicstate.ChatButtonState.ChatButtonNormal
import clinicstate.ChatButtonState.ChatButtonWide
import clinicstate.ChatState2 as ChatState
import clinicstate.ChatState2.ChatAvailable
import clinicstate.ClinicContactButtonState
import clinicstate.ChatState3 as MessageState
import clinicstate.ChatState3.MessageAvailable
import clinicstate.ChatState3.MessageHidden
import ui.kit.input.AppTheme
import uikit.R

internal val ClinicButtonSpacing = 24.dp

/**
 * The caller's modifier is applied only to the outermost Row of each branch, and inner buttons get
 * fresh Modifiers, so their weights are shares of that Row. Nothing is drawn for NoContact, nor
 * for an appointment state that is neither Available nor Hidden. onChatClicked reaches only Normal
 * message buttons, because Wide ones handle their own click; the empty default suits callers whose
 * message state is Wide.
 */
@Composable
internal fun ClinicContactWithAppointmentLayout(
    snackbarHostState: SnackbarHostState,
    clinicContactButtonState: ClinicContactButtonState,
    modifier: Modifier,
    onMakeAppointmentClicked: () -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
    onChatClicked: () -> Unit = {}
) {
    when (clinicContactButtonState) {
        ClinicContactButtonState.NoContact -> {}

        is ClinicContactButtonState.ClinicContactButtons -> {
            // The appointment case takes precedence. When an appointment can be made, message,
            // call and chat are drawn to the right of it in whatever combination is available.
            when (clinicContactButtonState.appointment) {
                is AppointmentState.AppointmentAvailable -> {
                    Row(
                        modifier = modifier.wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // fillMaxWidth plus weight(1f) gives the appointment button all the width
                        // left after the unweighted contact buttons are measured at their own
                        // size.
                        AppTheme.Buttons.PrimaryScope.Primary(
                            stringResource(R.string.make_an_appointment),
                            Modifier.fillMaxWidth().weight(1f),
                            PaddingValues(top = 0.dp),
                            PaddingValues(top = 0.dp),
                            onClick = { onMakeAppointmentClicked() }
                        )

                        // This draws nothing itself when no contact option is available, which
                        // leaves the appointment button alone in the row.
                        ClinicContactsButtons(
                            snackbarHostState = snackbarHostState,
                            clinicContactButtons = clinicContactButtonState,
                            onCallClicked = onCallClicked,
                            onChatClicked = onChatClicked
                        )
                    }
                }

                AppointmentState.AppointmentHidden -> {
                    when {
                        // All three options are available here, so the buttons are equal-width
                        // squares. For example, a Normal message with call and chat gives three
                        // weight(1f) children, each taking a third of the row minus two 8 dp gaps.
                        clinicContactButtonState.message is MessageAvailable
                            && clinicContactButtonState.call is CallAvailable
                            && clinicContactButtonState.chat is ChatAvailable -> {
                            SquareButtonsWithoutAppointment(
                                modifier = modifier,
                                snackbarHostState = snackbarHostState,
                                message = clinicContactButtonState.message,
                                chat = clinicContactButtonState.chat,
                                call = clinicContactButtonState.call,
                                onCallClicked = onCallClicked,
                                onChatClicked = onChatClicked
                            )
                        }

                        else -> {
                            // This is reached when at least one of the three options is missing,
                            // and the message state decides whether a message button leads the
                            // row.
                            when (val message = clinicContactButtonState.message) {
                                is MessageAvailable -> {
                                    // Aligned to Start, unlike the centred appointment row, so a
                                    // row holding only the call and chat group begins at the left
                                    // edge.
                                    Row(
                                        modifier = modifier.wrapContentHeight(),
                                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Only the message button carries weight, so it stretches
                                        // while call and chat keep their natural size in the
                                        // nested Row. Message subtypes other than Normal and Wide
                                        // add no child.
                                        when (message) {
                                            is MessageAvailable.Normal -> {
                                                CustomChatLayout(
                                                    modifier = Modifier.weight(1f),
                                                    chatButtonState = message,
                                                    onClick = onChatClicked
                                                )
                                            }

                                            is MessageAvailable.Wide -> {
                                                ClinicContactRoundButtonOrWide(
                                                    snackbarHostState = snackbarHostState,
                                                    modifier = Modifier.fillMaxWidth().weight(1f),
                                                    chatButtonState = message,
                                                )
                                            }

                                            else -> {}
                                        }

                                        // The nested Row is emitted only when it would hold
                                        // something, so no empty child takes a 16 dp gap.
                                        if (clinicContactButtonState.call is CallAvailable ||
                                            clinicContactButtonState.chat is ChatAvailable
                                        ) {
                                            Row(
                                                modifier = Modifier.wrapContentHeight(),
                                                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
                                            ) {
                                                if (clinicContactButtonState.call is CallAvailable) {
                                                    // In this branch at least one option is missing, and
                                                    // the call uses the round icon button rather than
                                                    // the square one of the all-available layout. The
                                                    // CallAvailable state is handed back to the caller
                                                    // on click.
                                                    ClinicContactRoundButton(
                                                        icon = painterResource(R.drawable.uikit_ic_call),
                                                        modifier = Modifier.fillMaxWidth(),
                                                        onClick = { onCallClicked(clinicContactButtonState.call) }
                                                    )
                                                }

                                                val chat = clinicContactButtonState.chat
                                                if (chat is ChatAvailable) {
                                                    ClinicCallbackLayout(
                                                        snackbarHostState = snackbarHostState,
                                                        modifier = Modifier.fillMaxWidth(),
                                                        callbackState = chat,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }

                                // Without a message button, an available call becomes a labelled
                                // primary button that takes the free width, with chat beside it.
                                MessageHidden -> {
                                    when (clinicContactButtonState.call) {
                                        is CallAvailable -> {
                                            Row(
                                                modifier = modifier.wrapContentHeight(),
                                                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // weight(1f) lets the call button take whatever
                                                // width is left once the chat part has been
                                                // measured.
                                                AppTheme.Buttons.PrimaryScope.Primary(
                                                    stringResource(R.string.call),
                                                    Modifier.weight(1f),
                                                    PaddingValues(top = 0.dp),
                                                    PaddingValues(top = 0.dp),
                                                    onClick = { onCallClicked(clinicContactButtonState.call) }
                                                )

                                                val chat = clinicContactButtonState.chat
                                                if (chat is ChatAvailable) {
                                                    // No modifier is passed here, unlike the other call
                                                    // sites, so this chat part uses that parameter's
                                                    // default.
                                                    ClinicCallbackLayout(
                                                        snackbarHostState = snackbarHostState,
                                                        callbackState = chat,
                                                    )
                                                }
                                            }
                                        }

                                        // Only chat can remain here, and it sits alone in the row.
                                        // With none of the three options available, nothing is
                                        // drawn.
                                        CallHidden -> {
                                            val chat = clinicContactButtonState.chat
                                            if (chat is ChatAvailable) {
                                                Row(
                                                    modifier = modifier.wrapContentHeight(),
                                                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                                                    verticalAlignment = Alignment.CenterVertically
                                                ) {
                                                    ClinicCallbackLayout(
                                                        snackbarHostState = snackbarHostState,
                                                        callbackState = chat,
                                                    )
                                                }
                                            }
                                        }

                                        else -> {}
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Draws the contact buttons shown beside the appointment button, in the order message, call, chat,
 * in an unweighted Row with 8 dp gaps. The whole Row is skipped when no option is available, so
 * the caller's Row gets no empty child and no extra 16 dp gap.
 */
@Composable
private fun ClinicContactsButtons(
    snackbarHostState: SnackbarHostState,
    clinicContactButtons: ClinicContactButtonState.ClinicContactButtons,
    onCallClicked: (CallState.CallAvailable) -> Unit,
    onChatClicked: () -> Unit,
) {
    if (clinicContactButtons.message is MessageAvailable
        || clinicContactButtons.call is CallAvailable
        || clinicContactButtons.chat is ChatAvailable
    ) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // MessageHidden and any other message subtype add nothing. A Wide message goes through
            // the view-model button, so onChatClicked is not used for it.
            when (val message = clinicContactButtons.message) {
                MessageHidden -> Unit
                is MessageAvailable.Normal -> {
                    CustomChatLayout(
                        modifier = Modifier.fillMaxWidth(),
                        chatButtonState = message,
                        onClick = onChatClicked
                    )
                }

                is MessageAvailable.Wide -> {
                    ClinicContactRoundButtonOrWide(
                        snackbarHostState = snackbarHostState,
                        modifier = Modifier.fillMaxWidth(),
                        chatButtonState = message,
                    )
                }

                else -> Unit
            }

            if (clinicContactButtons.call is CallState.CallAvailable) {
                // The click passes back the same CallAvailable that was checked above, so the
                // caller receives the call details.
                ClinicContactRoundButton(
                    icon = painterResource(R.drawable.uikit_ic_call),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onCallClicked(clinicContactButtons.call) }
                )
            }

            val chat = clinicContactButtons.chat
            if (chat is ChatAvailable) {
                ClinicCallbackLayout(
                    snackbarHostState = snackbarHostState,
                    modifier = Modifier.fillMaxWidth(),
                    callbackState = chat,
                )
            }
        }
    }
}

/**
 * Maps a Normal message state to one of four buttons. ChatButtonNormal gives an icon-only button,
 * round when enabled and square when not. ChatButtonWide gives a labelled write-to-chat button,
 * primary when enabled and secondary when not. The same onClick is passed to every variant;
 * enabled only chooses the style.
 */
@Composable
private fun CustomChatLayout(
    modifier: Modifier,
    chatButtonState: MessageAvailable.Normal,
    onClick: () -> Unit
) {
    when (val buttonState = chatButtonState.buttonState) {
        is ChatButtonNormal -> {
            if (buttonState.enabled) {
                ClinicContactRoundButton(
                    icon = painterResource(R.drawable.uikit_ic_message),
                    modifier = modifier,
                    onClick = onClick
                )
            } else {
                ClinicContactSquareButton(
                    icon = painterResource(R.drawable.uikit_ic_message),
                    modifier = modifier,
                    onClick = onClick
                )
            }
        }

        is ChatButtonWide -> {
            if (buttonState.enabled) {
                AppTheme.Buttons.PrimaryScope.Primary(
                    stringResource(R.string.write_to_chat),
                    modifier,
                    PaddingValues(0.dp),
                    PaddingValues(0.dp),
                    onClick = onClick
                )
            } else {
                AppTheme.Buttons.Secondary(
                    stringResource(R.string.write_to_chat),
                    modifier,
                    padding = PaddingValues(top = 0.dp),
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Used without an appointment when message, call and chat are all available. The caller has
 * already checked this, so call arrives as CallAvailable and the chat part is drawn
 * unconditionally. Every child uses weight(1f), so the widths are equal, and here the call is a
 * square icon button.
 */
@Composable
private fun SquareButtonsWithoutAppointment(
    modifier: Modifier,
    snackbarHostState: SnackbarHostState,
    message: MessageState,
    chat: ChatState,
    call: CallAvailable,
    onCallClicked: (CallAvailable) -> Unit,
    onChatClicked: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = 8.dp,
            alignment = Alignment.Start
        )
    ) {
        // A message subtype other than Normal or Wide adds no child, so the call and chat buttons
        // split the row in halves.
        when (message) {
            MessageHidden -> Unit
            is MessageAvailable.Normal -> {
                CustomChatLayout(
                    modifier = Modifier.weight(1f),
                    chatButtonState = message,
                    onClick = onChatClicked
                )
            }

            is MessageAvailable.Wide -> {
                ClinicContactRoundButtonOrWide(
                    snackbarHostState = snackbarHostState,
                    modifier = Modifier.weight(1f),
                    chatButtonState = message,
                )
            }

            else -> Unit
        }

        ClinicContactSquareButton(
            icon = painterResource(R.drawable.uikit_ic_call),
            modifier = Modifier.weight(1f),
            onClick = { onCallClicked(call) }
        )
        ClinicCallbackLayout(
            snackbarHostState = snackbarHostState,
            modifier = Modifier.weight(1f),
            callbackState = chat,
        )
    }
}

/**
 * The write-to-chat button that opens the clinic's chat itself: a click fetches the clinic's chat
 * room and opens it, and a failed fetch is shown in [snackbarHostState]. The look follows the
 * button state, as in [CustomChatLayout].
 */
@Composable
private fun ClinicContactRoundButtonOrWide(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier,
    chatButtonState: MessageAvailable.Wide,
) {
    // Wide states are drawn with the Normal layout. The same clinicId and buttonState are copied
    // into a Normal so CustomChatLayout can be reused, and buttonState alone decides the look.
    val normal = MessageAvailable.Normal(chatButtonState.clinicId, chatButtonState.buttonState)
    // Previews draw the button without a view model.
    if (LocalInspectionMode.current) {
        // In preview the click does nothing.
        CustomChatLayout(modifier = modifier, chatButtonState = normal, onClick = {})
        // Returning early keeps the view-model lookup and the effect collection below out of
        // previews.
        return
    }
    // The room is not known yet, so the view model starts from a pending state for this clinic.
    val viewModel: ChatRoomViewModel = koinViewModel {
        parametersOf(MessageAvailable.Pending(chatButtonState.clinicId, chatButtonState.buttonState))
    }
    // The trailing lambda is the onClick. It sends ChatClicked with this clinic's id to the view
    // model rather than calling a caller-supplied callback.
    CustomChatLayout(modifier = modifier, chatButtonState = normal) {
        viewModel.send(ChatClicked(clinicId = chatButtonState.clinicId))
    }
    // Keyed on Unit, the collection starts once when the button enters composition and stops when
    // it leaves, because launchIn(this) ties it to the effect's scope. Effects other than
    // ShowError are ignored. showSnackbar suspends until the snackbar is dismissed, so later
    // effects wait behind it in onEach.
    LaunchedEffect(Unit) {
        viewModel.effects.onEach { effect ->
            if (effect is ChatRoomViewModel.Effect.ShowError) {
                snackbarHostState.showSnackbar(message = effect.cause)
            }
        }.launchIn(this)
    }
}
