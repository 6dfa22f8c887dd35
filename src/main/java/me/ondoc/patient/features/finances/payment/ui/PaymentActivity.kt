/*
 * Opens the payment flow for a start mode and hands its outcome back through a launcher the caller
 * supplies. launch packs the mode under "PAYMENT_MODE_EXTRA", and onCreate reads it back under
 * that key, wraps it in PaymentArgs and passes it to setupNavigation.
 */
package me.ondoc.patient.features.finances.payment.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import app.intent.BaseActivity
import app.intent.newIntent
import app.nav.setupNavigation
import app.navigation.destinations.Destinations.Payment.PaymentArgs
import app.navigation.destinations.Destinations.Payment.PaymentArgs.StartPaymentMode

class PaymentActivity : BaseActivity() {

    companion object {
        fun launch(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            paymentMode: StartPaymentMode
        ) {
            val intent = newIntent(context, PaymentActivity::class.java,
                "PAYMENT_MODE_EXTRA" to paymentMode,
            )
            // Starting through the launcher instead of startActivity lets the caller's registered
            // callback receive the result this activity sets.
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val intent = intent
            // API 33 and later use the typed getParcelableExtra, and older versions fall back to
            // the deprecated untyped overload.
            val paymentMode = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("PAYMENT_MODE_EXTRA", StartPaymentMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<StartPaymentMode>("PAYMENT_MODE_EXTRA")
            }
            checkNotNull(paymentMode) { "No required Parcelable for key: PAYMENT_MODE_EXTRA in the intent: $intent" }
            setupNavigation(this, PaymentArgs(paymentMode))
        }
    }
}
