/*
 * Shows a bottom sheet for joining a doctor's waiting list. newInstance stores the doctor id in
 * the fragment arguments, and ScreenContent reads it back to build the view model through Koin.
 * The sheet then draws the call-to-action dialog or the success view, depending on the view
 * model's state. Retry is dispatched to the view model, while cancel and the success action close
 * the sheet.
 */
package app.doctor.selection

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import base.BaseBottomSheet
import bottomsheet.BottomSheetLayout
import doctorsearch.vm.CtaDialogViewModel
import doctorsearch.vm.CtaDialogViewModel.Effect.CtaClicked as RetryEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.waitinglist.ui.WaitingListCtaDialog
import app.waitinglist.ui.WaitingListSuccess
import app.ui.messages.showMessage

class WaitingListBottomSheet : BaseBottomSheet() {

    @Composable
    override fun ScreenContent() {
        BottomSheetLayout {
            // animateContentSize lets the sheet resize smoothly when the state swaps the dialog
            // for the success view.
            Column(modifier = Modifier.animateContentSize(), horizontalAlignment = Alignment.Start) {
                // The doctor id is passed as a Koin parameter, so the view model is built for that
                // doctor; newInstance must store it under the same key.
                val viewModel: CtaDialogViewModel =
                    koinViewModel(parameters = { parametersOf(argumentsBundle().getLong(EXTRA_DOCTOR_ID_KEY)) })
                // A refused request shows its message; the dialog stays, so the user can try again.
                LaunchedEffect(viewModel) {
                    // Only Failed effects are acted on here; every other effect is dropped.
                    viewModel.effects.collect { (it as? CtaDialogViewModel.Effect.EffectResult.Failed)?.let { failed -> requireActivity().showMessage(failed.message) } }
                }

                // Each new state recomposes this branch; any state other than the two handled
                // draws nothing inside the column.
                when (val state = viewModel.state.collectAsState().value) {
                    is CtaDialogViewModel.State.CtaDialogState -> {
                        WaitingListCtaDialog(dialogState = state,
                            onRetry = { viewModel.dispatch(RetryEffect) },
                            onCancel = {
                                dismiss()
                            })
                    }

                    CtaDialogViewModel.State.SuccessState -> {
                        WaitingListSuccess { dismiss() }
                    }

                    else -> {}
                }
            }
        }
    }

    companion object {
        private const val EXTRA_DOCTOR_ID_KEY = "EXTRA_DOCTOR_ID_KEY"

        fun newInstance(doctorId: Long): WaitingListBottomSheet {
            return WaitingListBottomSheet().apply {
                arguments = bundleOf(EXTRA_DOCTOR_ID_KEY to doctorId)
            }
        }
    }
}
