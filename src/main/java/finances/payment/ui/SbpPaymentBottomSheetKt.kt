/*
 * Shows the SBP payment bottom sheet, drawing one of three screens from the view model's state and
 * sending each user action back as an event. The view model is built with the initial bank list,
 * and a retry event is sent when the caller reports it as not initialized. One-shot effects either
 * open a bank app through its deep link or raise an error dialog. If opening the app fails, the
 * bank list is requested again, and each lifecycle start reports BankAppReturned.
 */
package finances.payment.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import app.logging.Logger
import app.payment5.BankAppReturned
import app.payment5.BankListRequested
import app.payment5.CloseClicked
import app.payment5.RetryClicked
import app.payment5.SbpDialogState
import app.payment5.SbpDialogViewModel
import app.payment5.SbpDialogViewModel.SbpDialogEffect.BankListRefresh
import app.payment5.SbpDialogViewModel.SbpDialogEffect.OpenBankApp
import app.payment5.SelectBankEvent
import app.payment5.StartBankAppClicked
import app.resources.StringRes
import app.ui.dialogs.UiKitWithTextBodyAlertDialog
import app.ui.dialogs.dialogTextButton
import app.ui.lifecycle.DoOnStart
import bottomsheet.BottomSheetLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import payment.ui.methods.PaymentMethodSelectorsSbpAwaitingBankConfirmation as AwaitingBankConfirmation
import payment.ui.methods.PaymentMethodSelectorsSbpBankAppBeingOpened as BankAppBeingOpened
import ixsavia.BankList

@Composable
public fun SbpPaymentBottomSheet(initialState: SbpDialogState.BankList, isInitialized: Boolean) {
  val viewModel = koinViewModel<SbpDialogViewModel> { parametersOf(initialState) }
  // Keyed on isInitialized, so the effect runs again whenever the flag changes, and RetryClicked
  // is sent only while it is false.
  LaunchedEffect(isInitialized) { if (!isInitialized) viewModel.onEvent(RetryClicked) }
  // Kept across recompositions, and the same state object is passed to the dialog as its
  // visibility state.
  val showError = remember { mutableStateOf(value = false) }
  BottomSheetLayout {
    val context = LocalContext.current
    // Keyed on Unit, so effects are collected once while this composable stays in the composition,
    // and launchIn(this) cancels collection when it leaves.
    LaunchedEffect(Unit) { viewModel.effects.onEach {
      if (it is OpenBankApp) {
        context.openBankApp(it.deepLinkUrl) { viewModel.onEvent(BankListRequested) }
      } else if (it == BankListRefresh) {
        showError.value = true
      }
    }.launchIn(this) }
    // Fires BankAppReturned on every lifecycle start, not only after a bank app was opened.
    LocalLifecycleOwner.current.lifecycle.DoOnStart { viewModel.onEvent(BankAppReturned) }
    if (showError.value) {
      UiKitWithTextBodyAlertDialog(
        isDialogVisibleState = showError,
        text = stringResource(StringRes.bank_app_error),
        confirmButton = dialogTextButton(stringResource(StringRes.ok))
      )
    }
    // Any other state falls to the else branch and draws nothing inside the sheet.
    when (val state = viewModel.state.collectAsState().value) {
      is SbpDialogState.AwaitingBankConfirmation -> {
        AwaitingBankConfirmation(
          onCancel = { viewModel.onEvent(CloseClicked) },
          onOpenBankAppClicked = { context.openBankApp(state.deepLinkUrl) { viewModel.onEvent(BankListRequested) } },
        )
      }
      is SbpDialogState.BankAppBeingOpened -> {
        BankAppBeingOpened(
          onCancel = { viewModel.onEvent(CloseClicked) },
        )
      }
      is SbpDialogState.BankList -> {
        BankList(
          state = state,
          onBankSelected = { viewModel.onEvent(SelectBankEvent(it)) },
          onContinueClicked = { viewModel.onEvent(StartBankAppClicked) },
          onCancel = { viewModel.onEvent(CloseClicked) },
        )
      }
      else -> {}
    }
  }
}

// Calls onFailed when the link can't be parsed or opened.
private fun Context.openBankApp(deepLinkUrl: String, onFailed: () -> Unit) {
  try {
    // URI_INTENT_SCHEME parses intent: links, which can carry a component, a selector and flags of
    // their own.
    val intent = Intent.parseUri(deepLinkUrl, Intent.URI_INTENT_SCHEME).apply {
      // Clearing the component and the selector, and masking out the four URI grant flags, means
      // the link cannot name the exact activity or pass URI permissions.
      component = null
      selector = null
      flags = flags and (
        Intent.FLAG_GRANT_READ_URI_PERMISSION or
          Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
          Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
          Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        ).inv()
    }
    // Throws when no activity can handle the intent, and that exception is caught below just like
    // a parse error.
    startActivity(intent)
  } catch (e: Exception) {
    Logger.error("openBankApp", e, "Failed to open bank app with url: $deepLinkUrl")
    onFailed()
  }
}
