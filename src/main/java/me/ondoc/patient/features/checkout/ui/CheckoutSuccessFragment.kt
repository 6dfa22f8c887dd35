/*
 * Shows the confirmation screen after an analyzes order is placed, built entirely from the
 * destination's payment method, test location and order model. onViewCreated calls bindViews once
 * to fill the views, then registers a back callback. The toolbar's back action, the OK button and
 * the system back press all call router.navigateBack. Both info cards forward to the same order
 * details destination with the clicked view as the shared element, differing only in the boolean
 * they pass.
 */
package me.ondoc.patient.features.checkout.ui

import analyzes.di.LayoutIds
import analyzes.mapper.toAnalyzesOrderInfo
import checkout.TestLocation
import analyzes.ui.bindGettingTestedLocation
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import app.analyzes.destination.Destination
import app.analyzes.destination.Destination.CheckoutOrderSuccess.PaymentMethod
import app.common.CommonStrings
import app.locale.LocaleProvider
import app.navigation8.NavigationCommands
import app.ui.state.CtaButtonState
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.setupToolbar
import app.ui.util2.bindCtaState
import app.ui.util2.MapIntents.openMap
import app.ui.util2.formatPrice
import app.ui.util2.toMoney
import me.ondoc.patient.features.analyzes.databinding.FragmentCheckoutSuccessBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import screen.navigation.BindingScreen
import screen.navigation.setFragmentTransitionClickListener

class CheckoutSuccessFragment : BindingScreen<FragmentCheckoutSuccessBinding, Destination.CheckoutOrderSuccess>(
    LayoutIds.fragment_checkout_success,
    FragmentCheckoutSuccessBinding::bind,
) {

    private val resourceManager by inject<LocaleProvider>()
    private val router by inject<NavigationCommands<Destination>>(named("ANALYZES_NAVIGATION"))

    private fun bindViews() {
        with(binding) {
            appbarLayout.setupToolbar(
                title = CommonStrings.analyzes_showcase_checkout_title,
                config = ToolbarNavConfig({ router.navigateBack() })
            )

            // An online payment shows the formatted amount and hides the details text. An offline
            // payment shows the order title and description and hides both price views.
            destination.payment.let { payment ->
                when (payment) {
                    is PaymentMethod.WasOnline -> {
                        tvCheckoutSuccessTitle.setText(CommonStrings.finances_payment_success)
                        // The amount is turned into money in the payment's currency, then
                        // formatted with the fragment's resources and the locale from
                        // LocaleProvider.
                        tvPrice.text = payment.amount.toMoney(payment.currency, true).formatPrice(
                            resources,
                            resourceManager.locale
                        )
                        tvSuccessDetails.isVisible = false
                    }
                    PaymentMethod.PaymentOffline -> {
                        tvCheckoutSuccessTitle.setText(CommonStrings.analyzes_showcase_order_success_title)
                        tvSuccessDetails.setText(CommonStrings.analyzes_showcase_order_success_desc)
                        tvPrice.isVisible = false
                        tvPriceDetails.isVisible = false
                    }
                }
            }

            // Only the clinic listener is supplied here; it opens a map at the coordinates of the
            // location it receives.
            layoutGettingTestedLocation.bindGettingTestedLocation(
                testLocation = destination.gettingTestedAt,
                clinicListener = {
                    openMap(requireContext(), it.latitude, it.longitude)
                },
            )

            // Because this when is used as a value and has no else branch, it must cover every
            // TestLocation subtype, so adding a subtype needs a branch here. The group is shown
            // only for tests at a clinic.
            grWhereUnderGo.isVisible = when (destination.gettingTestedAt) {
                is TestLocation.AtClinic -> true
                is TestLocation.AtHome -> false
            }

            // The order info is rebuilt from the model and payment on every click, and the clicked
            // view is passed on for the shared element transition.
            bgAppointmentInfo.setFragmentTransitionClickListener(this@CheckoutSuccessFragment) {
                router.forwardTo(
                    destination = Destination.AnalyzesOrderDetails(
                        destination.analyzesOrderModel.toAnalyzesOrderInfo(destination.payment),
                        false,
                    ),
                    sharedElement = it
                )
            }

            // Same target as the appointment card, but with the flag set to true.
            bgPreparationInfo.setFragmentTransitionClickListener(this@CheckoutSuccessFragment) {
                router.forwardTo(
                    destination = Destination.AnalyzesOrderDetails(
                        destination.analyzesOrderModel.toAnalyzesOrderInfo(destination.payment),
                        true,
                    ),
                    sharedElement = it
                )
            }

            layoutCtaButton.bindCtaState(
                ctaState = CtaButtonState.Enabled,
                buttonTextResId = CommonStrings.ok
            ) {
                router.navigateBack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. Enabled
        // from the start, it replaces the default back handling with the router's.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    router.navigateBack()
                }
            })
    }
}
