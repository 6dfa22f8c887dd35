/*
 * Runs a checkout screen for an order. The user picks one of the view model's items, shown as a
 * single label or as tabs. The screen draws prices, test location and the call-to-action button
 * from the view model's state flow and reacts to its one-shot effects flow. Every user action,
 * each resume and the payment screen's result is sent as an intent through viewModel.dispatch.
 * resultContract is registered in onCreate before the view exists, so it is ready when a
 * ProceedToPayment effect hands it to the payment screen. setupViews runs before subscribing, so
 * the tabs and their listener exist when the state collector selects a tab.
 */
package me.ondoc.patient.features.checkout.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import checkout.CheckoutContract
import checkout.CheckoutContract.Effect.ProceedToPayment
import checkout.CheckoutContract.Effect.ShowError
import checkout.CheckoutContract.Item
import checkout.CheckoutViewModelImpl
import checkout.OrderDetailsUpdated
import checkout.PayNowClicked
import checkout.PaymentCancelled
import checkout.PaymentResultReceived
import checkout.RetryClicked
import checkout.SubmitClicked
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import app.locale.LocaleProvider
import core.StringRes
import app.analyzes.destination.Destination
import formatters.format
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import analyzes.ui.bindGettingTestedLocation
import me.ondoc.patient.features.analyzes.databinding.FragmentCheckoutBinding
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import analyzes.di.LayoutIds
import screen.navigation.BindingScreen
import app.ui.utils.EmptyTabSelectedListener
import app.navigation8.withSharedElement
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.bindCtaState
import app.ui.util2.setupToolbar
import app.ui.util2.toMoney
import app.ui.util2.formatPrice
import app.ui.util2.MapIntents.openMap
import app.ui.ext.resources
import app.ui.util2.resources

class CheckoutFragment :
    BindingScreen<FragmentCheckoutBinding, Destination.CheckoutOrder>(
        layoutId = LayoutIds.fragment_checkout,
        vbFactory = FragmentCheckoutBinding::bind,
    ) {
  /**
   * The view model gets the screen's destination as its parameter, so its state belongs to this
   * checkout.
   */
  val viewModel: CheckoutContract by viewModel<CheckoutViewModelImpl> { parametersOf(destination) }

  /**
   * Supplies the locale read each time a price is formatted.
   */
  private val service: LocaleProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

  // Handed to the payment screen; its result is reported back to the view model.
  var resultContract: ActivityResultLauncher<Intent> by Delegates.notNull()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Activity result launchers must be registered before the fragment is started, hence onCreate.
    // A RESULT_OK result dispatches RetryClicked, and any other code, including a back press,
    // dispatches PaymentCancelled.
    resultContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
          if (it.resultCode == Activity.RESULT_OK) {
            viewModel.dispatch(RetryClicked)
          } else {
            viewModel.dispatch(PaymentCancelled)
          }
        }
  }

  override fun onResume() {
    super.onResume()
    // Sent on every resume, including the one that follows returning from the payment screen.
    viewModel.dispatch(PayNowClicked)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
    // Collected once per view: the view's scope ends both collections when the view is destroyed.
    subscribeToViewModel()
  }

  private fun setupViews() {
    binding.appbarLayout.setupToolbar(
        title = StringRes.analyzes_showcase_checkout_title,
        config =
            ToolbarNavConfig(
                onNavigationClick = {
                  viewModel.dispatch(SubmitClicked)
                },
            ),
    )

    val items = viewModel.items

    // With exactly one item the tab row is hidden and the item shows as text. Otherwise only the
    // first two tabs are filled, so the layout needs tabs 0 and 1 and items needs at least two
    // entries. checkNotNull throws if a tab is absent.
    if (items.size == 1) {
      binding.paymentMethods.root.isVisible = false
      binding.tvSinglePaymentMethod.isVisible = true

      items.first().let { binding.tvSinglePaymentMethod.text = it.format(requireContext()) }
    } else {
      binding.paymentMethods.root.isVisible = true

      binding.paymentMethods.tabLayout.run {
        checkNotNull(getTabAt(0)).text = items[0].format(requireContext())
        checkNotNull(getTabAt(1)).text = items[1].format(requireContext())
        addOnTabSelectedListener(object : EmptyTabSelectedListener() {
          override fun onTabSelected(tab: TabLayout.Tab) {
            // The tab position indexes straight into items, so tab order must match list order.
            viewModel.dispatch(OrderDetailsUpdated(items[tab.position]))
          }
        })
      }

      binding.tvSinglePaymentMethod.isVisible = false
    }
  }

  private fun subscribeToViewModel(): Job {
    viewModel
        .state
        .onEach { state ->
          if (viewModel.items.size > 1) {
            val tabLayout = binding.paymentMethods.tabLayout
            val selectedTabIndex = viewModel.items.indexOfFirst { it == state.item }
            tabLayout.selectTab(tabLayout.getTabAt(selectedTabIndex))
          }

          // All three prices use the total's currency. Each amount is read with its last two
          // digits as coins and formatted for the current locale.
          val currency = state.totalPrice.currency

          binding.summary.tvTotalPrice.text =
              state.totalPrice.totalPrice.toMoney(currency, areLastTwoDigitsAsCoins = true)
                  .formatPrice(
                      resources = binding.resources,
                      locale = service.currentLocale,
                  )
          binding.summary.tvAdditionalServicesPrice.text =
              state.totalPrice.biomaterialsPrice.toMoney(currency, areLastTwoDigitsAsCoins = true)
                  .formatPrice(
                      resources = binding.resources,
                      locale = service.currentLocale,
                  )
          binding.summary.tvTotalTestsPrice.text =
              state.totalPrice.analyzesPrice.toMoney(currency, areLastTwoDigitsAsCoins = true)
                  .formatPrice(
                      resources = binding.resources,
                      locale = service.currentLocale,
                  )

          // Tapping the clinic opens a map at its latitude and longitude.
          binding.layoutGettingTestedLocation.bindGettingTestedLocation(
              testLocation = state.testLocation,
              clinicListener = { coordinates ->
                openMap(
                    context = requireContext(),
                    latitude = coordinates.latitude,
                    longitude = coordinates.longitude,
                )
              },
          )

          binding.layoutCtaButton.bindCtaState(
              ctaState = state.ctaState,
              buttonTextResId = when (state.item) {
                is Item.LocationItem -> StringRes.analyzes_showcase_confirm
                Item.TestItem -> StringRes.analyzes_showcase_pay
              },
              startingTransitionFragment = this@CheckoutFragment,
              onCtaClicked = { element ->
                viewModel.dispatch(withSharedElement(PaymentResultReceived, element))
              },
          )
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    // The returned Job is the effects collection. Both collections end with the view lifecycle
    // scope.
    return viewModel
        .effects
        .onEach { effect ->
          when (effect) {
            is ShowError -> {
              // Uses the general error text when the effect has no message.
              Snackbar.make(binding.root, effect.message ?: getString(StringRes.error_general), Snackbar.LENGTH_SHORT)
                .show()
            }
            is ProceedToPayment -> {
              val order = effect.order
              // The Navigator is taken from Koin at the moment of navigation. clinicId is null
              // when the order has no clinic visit or clinic. The amount is the payment total
              // divided by 100, turned into a string.
              get<Navigator>()
                  .navigate(
                      screen = Screen.AnalyzesPayment(
                          launcher = resultContract,
                          clinicId = order.order.clinicVisit?.clinic?.id,
                          amount = (order.order.payment.totalPrice / 100).toString(),
                          currency = order.order.payment.currency.name,
                          orderId = order.order.id,
                      ),
                  )
            }
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
  }
}
