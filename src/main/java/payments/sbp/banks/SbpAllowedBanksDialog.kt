/*
 * A bottom sheet where the user picks a bank for an SBP payment and then waits while the bank app
 * opens. Its content follows the view model's dialog state: a bank list with a Continue button, a
 * loader while the app opens, a loader with a button while the payment is awaited, or closing the
 * sheet. Bank taps, the back button and Continue do not change the UI directly. They post events
 * to the view model, and the sheet redraws only when a new state arrives. onViewCreated builds the
 * adapter first, then wires the views, then starts collecting state.
 */
package payments.sbp.banks

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import databinding.DialogSbpAllowedBanksBinding
import app.ui.base.BaseBindingBottomSheet as BaseBindingDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import payments.MultiCardViewModel
import payments.OnPaymentCancelled
import payments.OnPaymentConfirmed
import payments.OnPaymentDialogDismissed
import payments.OnSberPayAppSelected
import uicore.StringRes

class SbpAllowedBanksDialog(private val viewModel: MultiCardViewModel) :
    BaseBindingDialogFragment<DialogSbpAllowedBanksBinding>(
        { DialogSbpAllowedBanksBinding.inflate(it) },
        DialogSbpAllowedBanksBinding::bind,
    ) {

    // Each time the sheet resumes, including on return from another app, it posts
    // OnPaymentCancelled to the view model.
    override fun onResume() {
        super.onResume()
        viewModel.onEvent(OnPaymentCancelled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped bank goes to the view model as OnSberPayAppSelected; the list redraws only when
        // a new Options state arrives.
        val adapter = BanksAdapter(bankSelectedCallback = { viewModel.onEvent(OnSberPayAppSelected(it)) })
        setupRecycler(adapter)
        subscribeToViewModel(adapter)
    }

    private fun setupRecycler(adapter: BanksAdapter) {
        binding.banksRecycler.adapter = adapter
        binding.banksRecycler.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        binding.backButton.setOnClickListener { viewModel.onEvent(OnPaymentDialogDismissed) }
        binding.abBtnContinue.setOnClickListener { viewModel.onEvent(OnPaymentConfirmed) }
    }

    // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
    // binding is never touched after that.
    private fun subscribeToViewModel(adapter: BanksAdapter): Job {
        return viewModel.state.onEach { state ->
            state.dialogState.let { dialogState ->
                when (dialogState) {
                    is MultiCardViewModel.PaymentDialogState.SberPayConfirming -> {
                        // While the bank app opens, the list and Continue are hidden. The title is
                        // not set here, so it keeps its last text.
                        isCancelable = true
                        binding.layoutBanksList.isVisible = false
                        binding.bankLoaderLayout.isVisible = true
                        binding.loaderTitle.setText(StringRes.bank_app_opening)
                        binding.loaderDescription.setText(StringRes.bank_app_opening_descr)
                        binding.abBtnContinue.isVisible = false
                    }
                    is MultiCardViewModel.PaymentDialogState.Options -> {
                        isCancelable = true
                        binding.layoutBanksList.isVisible = true
                        binding.title.setText(StringRes.sbp_modal_select_bank)
                        // The new options list is diffed into the rows. Continue is shown, but it
                        // is enabled only when the state says so.
                        adapter.submitList(dialogState.options)
                        binding.bankLoaderLayout.isVisible = false
                        binding.abBtnContinue.isVisible = true
                        binding.abBtnContinue.isEnabled = dialogState.isEnabled
                        binding.abBtnContinue.setText(StringRes.next)
                    }
                    is MultiCardViewModel.PaymentDialogState.SberPayAwaiting -> {
                        // While waiting for the bank, the user cannot close the sheet by back
                        // press or outside tap; only the button, with its wait text, stays active.
                        isCancelable = false
                        binding.layoutBanksList.isVisible = false
                        binding.bankLoaderLayout.isVisible = true
                        binding.loaderTitle.setText(StringRes.sbp_modal_wait_bank_title)
                        binding.loaderDescription.setText(StringRes.sbp_modal_wait_bank_desc)
                        binding.abBtnContinue.isVisible = true
                        binding.abBtnContinue.isEnabled = true
                        binding.abBtnContinue.setText(StringRes.sbp_modal_wait_bank_button)
                    }
                    MultiCardViewModel.PaymentDialogState.Hidden -> {
                        // Dismissal happens only if the sheet is showing. dismissAllowingStateLoss
                        // also works after the host state has been saved, when a plain dismiss
                        // would throw.
                        if (isVisible) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {

        fun newInstance(viewModel: MultiCardViewModel): SbpAllowedBanksDialog {
            return SbpAllowedBanksDialog(viewModel)
        }
    }
}
