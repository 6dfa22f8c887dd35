package finances.payment.ui

import analytics.logEvent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import screen.navigation.vmUiScaffoldWithBottomSheet
import app.navigation.destinations.Destinations
import app.ui.dialogs.UiKitWithTextBodyAlertDialog
import dialogs.dialogTextButton
import me.ondoc.patient.features.finances.payment.ui.cloudpayments.ConfirmationResult
import app.navigation4.NavigationBar
import navbar.backButton
import app.navigation7.Navigator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import payment.AddCardClicked
import payment.BankSelected
import payment.CardHolderChanged
import payment.CardNumberChanged
import app.payment5.ConfirmAction
import app.payment5.ConfirmCloudPayments
import payment.CvvHintClicked
import payment.EmailChanged
import payment.ExpirationDateClicked
import payment.ManageCardsClicked
import app.payment5.NoOpPaymentFlowEvent
import payment.OfferClicked
import app.payment5.OnPaymentMethodSelected
import app.payment5.OnSaveCardToggled
import payment.PayClicked
import app.payment5.PaymentFlowViewModel
import app.payment5.PaymentScreenState
import app.payment5.ReloadAction
import payment.SbpClicked
import app.payment5.ShowGeneralError
import payment.SubmitCardClicked
import payment.TermsClicked
import paymentscreens.PayScreen
import paymentscreens.PaymentLoadingScreen
import resources.Strings
import theme.ColorToken
import app.ui.compose2.ErrorStateLayout

@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
fun PaymentScreen(
    destination: Destinations.Finances.PaymentArgs,
    bottomSheetState: SheetState
) {
    // Used inside onEffect, which is not composable, so stringResource cannot be called there.
    val context = LocalContext.current
    val navigator: Navigator = koinInject()

    // 1. Dialog asking whether the added card should become the primary one
    val isAddingNewCard = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The navigation args are passed as a parameter, so the view model is built for this
    // destination.
    val viewModel: PaymentFlowViewModel = koinViewModel { parametersOf(destination) }
    // Only the AskSetPrimaryCard effect sets this flag. Either button answers it with
    // ConfirmAction(true) or ConfirmAction(false).
    if (isAddingNewCard.value) {
        UiKitWithTextBodyAlertDialog(
            showDialog = isAddingNewCard,
            title = stringResource(Strings.set_card_as_primary_title),
            body = stringResource(Strings.card_add_primary_confirm_desc),
            confirmButton = dialogTextButton(
                text = stringResource(Strings.yes),
                onClick = {
                    viewModel.send(ConfirmAction(true))
                }
            ),
            dismissButton = dialogTextButton(
                text = stringResource(Strings.not_now),
                onClick = {
                    viewModel.send(ConfirmAction(false))
                }
            )
        )
    }
    // 2. Activity result handler
    val onEvent = remember(viewModel) {
        { result: ActivityResult ->
            val model = result.data?.let { intent ->
                if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 added the typed overload, which checks that the extra really is a
                    // ConfirmationResult.
                    intent.getParcelableExtra(
                        "THREE_DS_RESPONSE",
                        ConfirmationResult::class.java
                    )
                } else {
                    // Below API 33 only the untyped overload exists. It is deprecated on newer
                    // SDKs, hence the suppression.
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<ConfirmationResult>("THREE_DS_RESPONSE")
                }
            }

            // model is null when the result has no intent or no "THREE_DS_RESPONSE" extra. Neither
            // case sends anything to the view model.
            when (model) {
                is ConfirmationResult.Success -> viewModel.send(
                    ConfirmCloudPayments(
                        model.model
                    )
                )

                is ConfirmationResult.Failure -> viewModel.send(
                    ShowGeneralError(model.cause)
                )

                // With no 3DS response the screen state is left as it is.
                null -> Unit
            }
        }
    }

    // The launcher is registered on every composition, before any effect can use it. Open3ds
    // passes it to the navigator so the 3DS result comes back to onEvent.
    val launcher2 = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onEvent)
    // 3. Scaffold with bottom sheet
    val snackbarHostState = remember { SnackbarHostState() }
    vmUiScaffoldWithBottomSheet(
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        bottomSheetState = bottomSheetState,
        topBar = {
            NavigationBar(
                ColorToken.Surface.Primary,
                title = stringResource(
                    when (val title = destination.title) {
                        is Destinations.Finances.PaymentArgs.Title.Default,
                        is Destinations.Finances.PaymentArgs.Title.Secondary -> Strings.finances_service_payments
                        is Destinations.Finances.PaymentArgs.Title.Deposit -> Strings.finances_deposit_replenishment
                        is Destinations.Finances.PaymentArgs.Title.AddCard -> Strings.adding_new_card
                        is Destinations.Finances.PaymentArgs.Title.Methods -> if (title.methods.isEmpty()) Strings.bank_card_addition else Strings.select_payment_method
                    }
                ),
                rightAction = backButton { viewModel.send(NoOpPaymentFlowEvent) }
            )
        },
        onEffect = { effect ->
            when (effect) {
                is PaymentFlowViewModel.Effect.ShowError -> {
                    // Falls back to a generic text when the effect has no message. The same text
                    // is logged and shown, so the analytics event matches what the user saw.
                    val message = effect.message ?: context.getString(Strings.error_wtf)
                    logEvent("Error view", mapOf("error text" to message))
                    // showSnackbar suspends until the snackbar is dismissed or the long duration
                    // runs out.
                    snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Long)
                }

                is PaymentFlowViewModel.Effect.Open3ds -> navigator.navigate(
                    Navigator.Command.ThreeDsVerification(launcher2, effect.request)
                )

                // Setting the flag recomposes the screen and shows the primary-card dialog above.
                PaymentFlowViewModel.Effect.AskSetPrimaryCard -> {
                    isAddingNewCard.value = true
                }
            }
        },
        isLoading = { currentState ->
            when (currentState) {
                is PaymentScreenState.PayScreenShown -> currentState.isBlockingLoading
                // Loading and error states have their own full screens, so they never use the
                // blocking overlay.
                PaymentScreenState.ErrorState, is PaymentScreenState.LoadingState -> false
            }
        },
        sheetContent = { sheet ->
            when (sheet) {
                is PaymentFlowViewModel.Sheet.BankList -> SbpPaymentBottomSheet(sheet.banks) {
                    // it is the bank picked in the SBP sheet.
                    viewModel.send(BankSelected(it))
                }

                is PaymentFlowViewModel.Sheet.ExpirationDate -> ExpirationDateSheet(
                    sheet.options,
                    bottomSheetState.isVisible
                )
            }
        },
        content = { currentState ->
            // Animates between screen states, keyed by the state's class
            updateTransition(currentState, label = null).AnimatedContent(contentKey = { it::class }) { screenState ->
                when (screenState) {
                    is PaymentScreenState.LoadingState -> PaymentLoadingScreen(screenState)

                    // ErrorState is a single object. Retry asks the view model to reload from
                    // scratch.
                    PaymentScreenState.ErrorState -> ErrorStateLayout(
                        onTryAgain = { viewModel.send(ReloadAction) }
                    )

                    is PaymentScreenState.PayScreenShown -> PayScreen(
                        screenState,
                        { viewModel.send(NoOpPaymentFlowEvent) },
                        { viewModel.send(OnPaymentMethodSelected(it)) },
                        {
                            // The payment event is sent first, then focus is cleared so the
                            // keyboard closes.
                            viewModel.send(PayClicked)
                            focusManager.clearFocus()
                        },
                        { viewModel.send(AddCardClicked) },
                        { viewModel.send(ManageCardsClicked) },
                        { viewModel.send(SbpClicked) },
                        {
                            // Here focus is cleared with force before submitting. The focused
                            // field gives up focus even if it would otherwise keep it, and the
                            // keyboard is gone before the card is submitted.
                            focusManager.clearFocus(force = true)
                            viewModel.send(SubmitCardClicked)
                        },
                        { viewModel.send(EmailChanged(it)) },
                        { viewModel.send(ExpirationDateClicked) },
                        { viewModel.send(CvvHintClicked) },
                        { viewModel.send(CardNumberChanged(it)) },
                        { viewModel.send(CardHolderChanged(it)) },
                        { viewModel.send(OnSaveCardToggled(it)) },
                        { viewModel.send(TermsClicked) },
                        { viewModel.send(OfferClicked) }
                    )
                }
            }
        }
    )
}
