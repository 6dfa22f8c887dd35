/*
 * Renders the saved bank cards screen from a Koin-provided view model's state flow and effects
 * flow. The state drives the top bar actions, the animated body (retry error, empty message or
 * card list), the bottom bar and a loading overlay shown while a primary-card update runs. Effects
 * are collected once, and ShowError turns into an analytics event plus a snackbar. Tapping delete
 * or make-primary on a card only stores that card in local state, which opens a confirmation
 * dialog. Confirming sends the matching action to the view model, and dismissing clears the stored
 * card.
 */
package savedcards.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.navigation.destinations.Destinations.Payment.SavedCardsDestination
import screen.navigation.VmUiScaffoldWithEffectsComposables
import app.presentation.PresentationMode.PagedPresentationMode
import app.presentation.PresentationModeStore
import app.ui.dialogs.UiKitWithTextBodyAlertDialog
import app.ui.dialogs.dialogTextButton
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import bankcards.ui.AppBarMenu
import bankcards.ui.RenderCardListShown
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import finances.savedcards.vm.BankCardModel
import finances.savedcards.vm.BackClicked
import finances.savedcards.vm.DeleteCardClicked
import finances.savedcards.vm.FinishSelection
import finances.savedcards.vm.MakePrimaryClicked
import finances.savedcards.vm.OpenPaymentMethods
import finances.savedcards.vm.Reset
import finances.savedcards.vm.StartSelection
import finances.savedcards.vm.SavedCardsBaseViewModel
import finances.savedcards.vm.SavedCardState as ScreenState
import states.EmptyState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.ui.compose2.ButtonState
import app.ui.compose2.ErrorStateLayout
import ui.kit.input.AppTheme
import ui.kit.input.red
import ui.kit.input.white
import ui.kit.resources.StringRes

// ============================================================================
// Main Screen Composable
// ============================================================================

@Composable
fun SavedCardsScreen(destination: SavedCardsDestination) {
    // The destination is handed to the view model factory as its parameter, so each destination
    // gets a view model built with it.
    val viewModel = koinViewModel<SavedCardsBaseViewModel> {
        parametersOf(destination)
    }
    // The card chosen for deletion; while non-null, the delete confirmation dialog at the end of
    // this function is composed.
    var cardToDelete by remember {
        mutableStateOf<BankCardModel.BankCardState?>(null)
    }

    // The card chosen to become primary; while non-null, the set-primary confirmation dialog is
    // composed.
    var cardToSetPrimary by remember {
        mutableStateOf<BankCardModel.BankCardState?>(null)
    }

    // Shared between the effects collector, which shows messages, and the Scaffold's SnackbarHost,
    // which displays them.
    val showErrorMessage = remember { SnackbarHostState() }
    val router: ReferralsDetailsRouter = koinInject()
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // with the effect's scope when it leaves; launchIn(this) binds it to that scope.
    LaunchedEffect(Unit) {
        viewModel
            .effects
            .onEach { effect ->
                if (router.loadingState().value) return@onEach
                // Only ShowError is acted on here; every other effect type falls to the no-op
                // branch.
                when (effect) {
                    is SavedCardsBaseViewModel.Effect.ShowError -> {
                        val errorText = effect.message
                        Analytics.logEvent(
                            name = "Error view",
                            params = mapOf("error text" to errorText)
                        )
                        // showSnackbar suspends until the snackbar is dismissed, and onEach
                        // handles effects one at a time, so a second error waits until the first
                        // snackbar goes away.
                        showErrorMessage.showSnackbar(
                            message = errorText
                        )
                    }

                    else -> Unit
                }
            }
            .launchIn(this)
    }

    val navBarColor = AppTheme.AppThemeShapes.white()
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()

    // Called on every recomposition; dark icons are requested because the bar colour is the
    // theme's white.
    val systemBarsController = rememberSystemUiController()
    systemBarsController.setNavigationBarColor(
        color = navBarColor,
        darkIcons = true
    )

    // In paged presentation the bottom bar becomes an empty spacer and the snackbar skips
    // navigation-bar padding.
    val isPaged = PresentationModeStore.current is PagedPresentationMode
    val scaffoldBackgroundColor = AppTheme.AppThemeShapes.white()
    Scaffold(
        topBar = {
            val currentState = state
            val navigationBarStyle = AppTheme.NavigationBarStyle
            val title = stringResource(StringRes.card_saving)
            val onBack =
                remember(viewModel) { { viewModel.onAction(BackClicked) } }
            NavigationBar(
                style = navigationBarStyle,
                title = title,
                navigationIcon = backButton(
                    onClick = onBack
                ),
                actions = {
                when (val result = currentState) {
                    is ScreenState.Empty -> {
                        // Keying remember on viewModel keeps the same lambda instance across
                        // recompositions unless the view model changes.
                        val onAction =
                            remember(viewModel) { { viewModel.onAction(OpenPaymentMethods) } }
                        AppBarMenu(
                            toolbarState = result.controls, onAddClick = onAction
                        )
                    }
                    is ScreenState.Content -> {
                        val loadedResult = (result as ScreenState.Content)
                        // In Content the edit, add and check buttons map to StartSelection,
                        // OpenPaymentMethods and FinishSelection respectively.
                        val onFirstAction =
                            remember(viewModel) { { viewModel.onAction(StartSelection) } }
                        val onSecondAction =
                            remember(viewModel) { { viewModel.onAction(OpenPaymentMethods) } }
                        val onThirdAction =
                            remember(viewModel) { { viewModel.onAction(FinishSelection) } }

                        AppBarMenu(
                            toolbarState = loadedResult.controls,
                            onEditClick = onFirstAction,
                            onAddClick = onSecondAction,
                            onCheckClick = onThirdAction
                        )
                    }

                    // Idle shows no toolbar actions; the body shows the error layout for this
                    // state instead.
                    ScreenState.Idle -> Unit
                }
            })
        },
        bottomBar = {
            if (isPaged) {
                // A zero-height spacer leaves the Scaffold's bottom padding from the bar at zero.
                Spacer(
                    modifier = Modifier.height(0.dp)
                )
            } else {
                // The bottom bar receives the whole screen state.
                VmUiScaffoldWithEffectsComposables.PayAmountComposable(
                    state = state
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = showErrorMessage,
                modifier = if (isPaged) Modifier else Modifier.navigationBarsPadding()
            )
        },
        containerColor = scaffoldBackgroundColor,
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(
                paddingValues = paddingValues
            ),
        ) {
            // contentKey uses the state's class, so the animated transition runs only when
            // switching between Idle, Empty and Content; a new Content value, such as an updated
            // list, replaces the old one in place without a transition.
            updateTransition(targetState = state, label = null).AnimatedContent(
                contentKey = { it::class },
            ) { screenState ->
                when (screenState) {
                    // Idle is rendered as an error screen whose retry sends Reset to the view
                    // model.
                    ScreenState.Idle -> {
                        val onRetry =
                            remember(viewModel) { { viewModel.onAction(Reset) } }
                        ErrorStateLayout(
                            onRetry = onRetry
                        )
                    }

                    is ScreenState.Empty -> {
                        EmptyState(
                            title = StringRes.you_dont_have_saved_cards,
                            message = StringRes.no_cards_description,
                            buttonState = ButtonState.Hidden
                        )
                    }

                    is ScreenState.Content -> {
                        // These callbacks only record the tapped card in local state; no view
                        // model action is sent until the dialog is confirmed.
                        val onSetPrimary = remember { { card: BankCardModel.BankCardState ->
                            cardToSetPrimary = card
                        } }
                        val onDelete = remember { { card: BankCardModel.BankCardState ->
                            cardToDelete = card
                        } }

                        RenderCardListShown(screenState, onSetPrimary, onDelete)
                    }
                }
            }
        }
    }

    // Composed after the Scaffold so it draws on top; visible only in Content while
    // isUpdatingPrimary is true.
    FullScreenLoadingOverlayLayout(
        visible = when (val current = state) {
            is ScreenState.Content -> current.isUpdatingPrimary
            is ScreenState.Empty, ScreenState.Idle -> false
        }
    )

    // onDelete ignores the card the dialog passes back and sends DeleteCardClicked with the card
    // captured here.
    cardToDelete?.let { card ->
        DeleteCardConfirmationDialog(
            card = card,
            onDelete = { viewModel.onAction(DeleteCardClicked(card.card)) },
            onDismiss = remember { {
            cardToDelete = null } }
        )
    }

    // Unlike the delete path, this confirm callback uses the card passed in by the dialog to build
    // MakePrimaryClicked.
    cardToSetPrimary?.let { card ->
        val onConfirm = remember(viewModel) {{c: BankCardModel.BankCardState -> viewModel.onAction(MakePrimaryClicked(c.card))}}
        SetPrimaryCardConfirmationDialog(
            card = card,
            onSetPrimary = onConfirm,
            onDismiss = remember { { cardToSetPrimary = null } }
        )
    }
}
// ============================================================================
// Helper Composables
// ============================================================================

@Composable
private fun DeleteCardConfirmationDialog(
    card: BankCardModel.BankCardState,
    onDelete: (BankCardModel.BankCardState) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on card, so choosing a different card creates a fresh visibility state that starts as
    // true.
    val isShow = remember(card) { mutableStateOf(true) }
    // The red confirm button passes this dialog's card to onDelete; both the cancel button and the
    // dialog's own dismissal call onDismiss.
    UiKitWithTextBodyAlertDialog(
        isDialogVisibleState = isShow,
        title = stringResource(StringRes.delete_card),
        text = stringResource(StringRes.delete_card_desc),
        confirmButton = dialogTextButton(
            stringResource(StringRes.delete),
            color = AppTheme.AppThemeShapes.red()
        ) { onDelete(card) },
        dismissButton = dialogTextButton(
            stringResource(StringRes.cancel),
            onClick = onDismiss
        ),
        onDismiss = onDismiss
    )
}

/**
 * Shows the set-primary confirmation dialog: its confirm button passes the card to onSetPrimary
 * with the default button colour, while cancel and dismissal both call onDismiss.
 */
@Composable
private fun SetPrimaryCardConfirmationDialog(
    card: BankCardModel.BankCardState,
    onSetPrimary: (BankCardModel.BankCardState) -> Unit,
    onDismiss: () -> Unit
) {
    // As in the delete dialog, visibility restarts at true whenever a different card is shown.
    val isShow = remember(card) { mutableStateOf(true) }
    UiKitWithTextBodyAlertDialog(
        isDialogVisibleState = isShow,
        title = stringResource(StringRes.set_card_as_primary_title),
        text = stringResource(StringRes.card_add_primary_confirm_desc),
        confirmButton = dialogTextButton(
            stringResource(StringRes.yes)
        ) { onSetPrimary(card) },
        dismissButton = dialogTextButton(
            stringResource(StringRes.not_now),
            onClick = onDismiss
        ),
        onDismiss = onDismiss
    )
}
