/*
 * Shows a payment flow inside a web view under a toolbar whose title depends on the payment type.
 * Going back, success and error all leave the screen and report a PaymentEvent carrying
 * destination.type to the injected PaymentEventListener, so its subscribers learn how the flow
 * ended. The toolbar and the web view share the router and listener obtained at the top of the
 * Column.
 */
package finances.payment.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import me.ondoc.patient.features.finances.payment.databinding.LayoutSberPaymentBinding
import me.ondoc.platform.config.JsonConfig
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.navigation.destinations.Destinations
import org.koin.compose.koinInject
import app.payment5.PaymentResult as PaymentEvent
import app.payment5.PaymentEventListener
import app.nav.navigationInject as currentNavigationRouter
import strings.StringRes
import webview.setupPatientPanelWebView

@SuppressLint("SetJavaScriptEnabled")
@Suppress("ktlint:standard:function-naming")
@Composable
fun SberPaymentScreen(destination: Destinations.Payment.SberPayment) {
    Box {
        Column(Modifier.fillMaxSize().navigationBarsPadding()) {
            val router = currentNavigationRouter()

            val paymentEventListener = koinInject<PaymentEventListener>()

            // AddCard and LinkCard share the card-adding title, Service and ServicePackage share
            // the service-payments title, and Deposit has its own.
            NavigationBar(
                title = stringResource(
                    when (destination.type) {
                        is Destinations.Payment.Type.AddCard,
                        is Destinations.Payment.Type.LinkCard,
                        -> StringRes.adding_new_card
                        is Destinations.Payment.Type.Service,
                        is Destinations.Payment.Type.ServicePackage,
                        -> StringRes.finances_service_payments
                        is Destinations.Payment.Type.Deposit -> StringRes.finances_deposit_replenishment
                    },
                ),
                navigationButton = backButton {
                    // The cancel event is sent before navigating back, while the success and error
                    // callbacks below navigate first and then report.
                    paymentEventListener.onEvent(PaymentEvent.OnCancelled(destination.type))
                    router.navigateBack()
                },
            )
            val jsonConfig = koinInject<JsonConfig>()
            // This configured base URL goes to the web view setup as its path, separately from
            // destination.url, which is the page actually loaded.
            val patientPanelWebPath = jsonConfig.patientPanelUrl
            // Remembered so the same state object survives recomposition and the setup helper can
            // update it.
            val isLoading = remember { mutableStateOf(false) }
            AndroidViewBinding(
                LayoutSberPaymentBinding::inflate,
                modifier = Modifier.imePadding(),
            ) {
                // The AndroidViewBinding update block can run again on recomposition, so this
                // setup and the load below may repeat.
                webView.setupPatientPanelWebView(
                    path = patientPanelWebPath,
                    isLoading = isLoading,
                    onSuccess = {
                        router.navigateBack()
                        paymentEventListener.onEvent(PaymentEvent.OnSuccess(destination.type))
                    },
                    onError = { error ->
                        router.navigateBack()
                        paymentEventListener.onEvent(PaymentEvent.OnError(destination.type, error))
                    },
                )

                // The URL is loaded after the callbacks are attached, so events from the first
                // page reach them.
                webView.loadUrl(destination.url)
            }
        }
    }
}
