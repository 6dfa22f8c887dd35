/*
 * Opens the payment status screen for deep links that start with one fixed prefix.
 */
package app.main

import android.app.Activity
import android.content.Intent
import app.navigation2.IntentLauncher
import app.strings.StringRes
import me.ondoc.patient.ui.screens.finance.FinancePaymentStatusActivity

/**
 * @see
 * [FinancePaymentStatusActivity]
 * :: направляет на экран статуса пополнения счета */
class SberPayDeepLinkHandler : IntentLauncher {
    override fun launch(intent: Intent, activity: Activity) {
        // A null URI becomes the text "null", fails the prefix check, and nothing is launched.
        if ("${intent.data}".startsWith("app://patient-app.example/sberpay/")) {
            // Keeps every digit in the whole URI, so ".../sberpay/12?a=3" yields "123".
            val orderId = intent.data.toString().filter { it.isDigit() }

            FinancePaymentStatusActivity.start(
                context = activity,
                title = StringRes.finances_deposit_replenishment,
                amount = orderId,
            )
        }
    }
}
