/*
 * Drives a payment screen whose view model is built from the application, the activity's locale,
 * the activity view model, a payment manager taken from the WebRtcModule singleton, a checkout
 * router and a metrics object. Each onStart attaches and restores the view model. The view binds
 * the header, avatar, license text, card item and checkout button through the view model. Profile
 * and state LiveData are observed on the view lifecycle. Every state emission first refreshes the
 * checkout button and which controls are enabled. Then, depending on the state, the fragment
 * either rebinds the payment UI or shows an error.
 */
package app.ui.screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import app.payment6.PayResult
import app.ui.indicator.TextViewController
import app.ui.util.lazyValue
import app.viewmodels.PaymentViewModel
import app.telnotia.R
import app.telnotia.WebRtcModule
import component.ComponentFinder
import component.lazyComponent
import databinding.PaymentBinding
import extensions.languageLocale
import ypay.core.TelnoTiaLib

internal class PaymentFragment : BaseFragment<PaymentViewModel>(R.layout.telnotia_payment_fragment) {

    private var binding: PaymentBinding? = null

    /**
     * Fetched through TelnoTiaLib.get on first access.
     */
    private val coreComponent by lazyValue(TelnoTiaLib::get)

    @Suppress("EXPERIMENTAL_API_USAGE")
    private val checkoutComponent by lazyComponent { ComponentFinder.findComponent(this) }

    /**
     * The factory runs on first access to viewModel, so the fragment must be attached to an
     * activity by then.
     */
    override val viewModel: PaymentViewModel by viewModels {
        PaymentViewModel.Factory(
            requireActivity().application,
            requireActivity().languageLocale(),
            activityViewModel,
            WebRtcModule.instance().getViewModel().getPaymentManager(),
            checkoutComponent.router,
            coreComponent.metrica,
        )
    }

    private fun requireBinding(): PaymentBinding {
        return requireNotNull(binding)
    }

    override fun onDestroyView() {
        // After this, requireBinding throws until the next onViewCreated. The observers are tied
        // to viewLifecycleOwner, so they stop first.
        this.binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs attach and then restore on every start, not only the first one.
        viewModel.attach()
        viewModel.restore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PaymentBinding.bind(view)

        // distinctUntilChanged skips emissions equal to the previous value. A new profile only
        // rebinds the avatar.
        viewModel.profileLiveData().distinctUntilChanged().observe(viewLifecycleOwner) {
            updateAvatar()
        }

        viewModel.stateLiveData().distinctUntilChanged().observe(viewLifecycleOwner) {
            handleState(it)
        }

        setupAvatarClick()
        bindHeader()

        bindLicenseText()
    }

    private fun setupAvatarClick() {
        requireBinding().telnotiaHeaderView.setOnAvatarClickListener { viewModel.onAvatarClick() }
    }

    /**
     * Toggles the license text, header and card item together, then rebinds the avatar.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        with(requireBinding()) {
            telnotiaLicenseAgreementText.isEnabled = enabled
            telnotiaHeaderView.isEnabled = enabled
            telnotiaCardItem.isEnabled = enabled
        }
        updateAvatar()
    }

    private fun bindHeader() {
        viewModel.bindHeader(requireBinding().telnotiaHeaderView)
    }

    private fun updateAvatar() {
        viewModel.bindAvatar(requireBinding().telnotiaHeaderView.getAvatar())

    }

    private fun bindCheckoutButton() {
        viewModel.bindCheckoutButton(requireBinding().telnotiaCheckoutButton)
    }

    private fun refreshState() {
        bindCheckoutButton()
        setButtonsEnabled(viewModel.isCheckoutEnabled)
    }

    /**
     * With a null error, the card item is rebound and everything is enabled. MessageResult and
     * ErrorResult disable the controls and rebind the checkout button. Any other PayResult leaves
     * the UI as refreshState set it.
     */
    private fun showError(error: PayResult?) {
        if (error == null) {
            bindCardItem()
            setButtonsEnabled(true)
            return
        }

        if (error is PayResult.MessageResult || error is PayResult.ErrorResult) {
            setButtonsEnabled(false)
            bindCheckoutButton()
            return
        }
    }

    /**
     * The same as refreshState, with the card item also rebound first.
     */
    private fun resetPaymentUi() {

        bindCardItem()
        bindCheckoutButton()
        setButtonsEnabled(viewModel.isCheckoutEnabled)
    }

    private fun bindLicenseText() {
        // getText keeps any styling spans in the resource string, which getString would strip.
        val text = getText(R.string.license_agreement_text)
        viewModel.bindLicenseText(
            text,
            TextViewController(requireBinding().telnotiaLicenseAgreementText),
            requireActivity()
        )
    }

    private fun handleState(state: PaymentViewModel.State) {
        // Runs for every state before the branch. For example, Loading therefore binds the
        // checkout button and sets enablement twice.
        refreshState()

        when (state) {
            PaymentViewModel.State.Empty,
            PaymentViewModel.State.Loading,
            PaymentViewModel.State.Busy,
            is PaymentViewModel.State.Done -> {
                resetPaymentUi()
            }
            PaymentViewModel.State.Updated -> {
                resetPaymentUi()
                // The view model is notified only after the UI has been rebound for the update.
                viewModel.onUpdated()
            }
            is PaymentViewModel.State.Error -> {
                showError(state.error)
            }
        }
    }

    private fun bindCardItem() {
        // This label is handed to the view model for the new-card entry.
        val newCardTitle = getString(R.string.payment_card_list_new_card_action)
        viewModel.bindCardItem(requireBinding().telnotiaCardItem, newCardTitle)
    }

    companion object {

        fun newInstance(): PaymentFragment {
            return PaymentFragment()
        }
    }
}
