/*
 * Screen for entering a refund amount. It shows the balance taken from the host activity's intent,
 * sends the typed amount to the view model on confirm, and reacts to the view model's state and
 * effect flows. Loading turns the loading helper on. Error paints the message and input stroke
 * red. Success hides the keyboard, sets RESULT_OK and finishes the activity. The Close effect
 * turns the error colours back to grey.
 */
package me.ondoc.patient.features.refund.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import base.ExpiredTimeState as BaseBindingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.features.refund.R
import me.ondoc.patient.features.refund.databinding.FragmentRequestRefundBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.refund.OnBackClicked
import requestrefund.RequestRefundClicked
import app.refund.RequestRefundViewModel
import app.refund.RequestRefundViewModel.Effect
import app.refund.RequestRefundViewModel.State
import app.refund.RequestRefundViewModelImpl
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.setupToolbar
import app.ui.common.LoadingDialog as ProgressHelper
import uikit.R as UikitR

class RequestRefundFragment :
    BaseBindingFragment<FragmentRequestRefundBinding>(R.layout.fragment_request_refund, FragmentRequestRefundBinding::bind) {

    private val presenter: RequestRefundViewModel by viewModel<RequestRefundViewModelImpl>()

    /**
     * The helper is created on first use, which needs an attached context; that first use happens
     * inside the state collector.
     */
    private val helper by lazy { ProgressHelper(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()

        subscribeToViewModel()
    }

    private fun bindViews() {
        binding.appbarLayout.setupToolbar(
            title = UikitR.string.emc_refund_title,
            config = ToolbarNavConfig(
                onNavigationClick = {
                    requireActivity().finish()
                }
            )
        )
        // The balance comes from the "available_balance" extra set by RequestRefundActivity.start
        // and goes into the currency format unchanged.
        binding.balanceText.text =
            getString(UikitR.string.price_with_currency_unit_preformatted_eu, requireActivity().intent.getStringExtra("available_balance"))
        binding.confirmButton.setOnClickListener {
            presenter.onEvent(RequestRefundClicked(binding.amountInput.text.toString()))
        }

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This sends OnBackClicked each time the text becomes exactly one character long, for
            // example when the first digit is typed or when "12" is cut down to "1".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length == 1) {
                    presenter.onEvent(OnBackClicked)
                }
            }
        })
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed;
     * only the effects job is returned.
     */
    private fun subscribeToViewModel(): Job {
        presenter.state.onEach { state ->
            when (state) {
                is State.Loading -> helper.setLoading(
                    isLoading = true
                )
                // Idle changes nothing, so a loading state already on stays on until Error or
                // Success arrives.
                State.Idle -> {}
                is State.Error -> {
                    helper.setLoading(
                        isLoading = false
                    )

                    binding.errorText.text = state.message
                    binding.errorText.setTextColor(requireContext().getColor(UikitR.color.uikit_red))
                    binding.amountInputLayout.boxStrokeColor =
                        requireContext().getColor(UikitR.color.uikit_red)
                }
                State.Success -> {
                    helper.setLoading(
                        isLoading = false
                    )

                    val inputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
                    // The result is set before finish, so the caller's launcher receives
                    // RESULT_OK.
                    activity?.setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        return presenter.effects.onEach { effect ->
            when (effect) {
                // Close undoes the red colours set by Error and refocuses the input, but the old
                // error message text is left in place.
                Effect.Close -> {
                    binding.errorText.setTextColor(requireContext().getColor(UikitR.color.uikit_text_grey))
                    binding.amountInputLayout.requestFocus()
                    binding.amountInputLayout.boxStrokeColor =
                        requireContext().getColor(UikitR.color.uikit_stroke_gray)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
