// Stands in for Google Pay / Google Wallet (com.google.android.gms:play-services-wallet, not served).
// Neither can be reached here: a payment request and a save-to-wallet request both fail, the
// activity gets RESULT_ERROR with an "API unavailable" status, and nothing is paid or saved.
package com.google.android.gms.wallet

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

private fun unavailable() = ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available"))

/** A request to pay; built by the payment factory. */
class PaymentDataRequest

/** The result of a payment; none is ever produced here. */
class PaymentData private constructor() {
    companion object {
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = null
    }
}

class PaymentsClient internal constructor() {
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> = Tasks.forException(unavailable())
}

/** A request to save a loyalty card to the wallet. */
class CreateWalletObjectsRequest

class WalletObjectsClient internal constructor() {
    fun createWalletObjects(request: CreateWalletObjectsRequest): Task<Void> = Tasks.forException(unavailable())
}

object Wallet {
    class WalletOptions

    @JvmStatic
    fun getWalletObjectsClient(activity: Activity, options: WalletOptions): WalletObjectsClient = WalletObjectsClient()
}

/** Hands a task's outcome to the activity's onActivityResult under [requestCode]. */
object AutoResolveHelper {
    const val RESULT_ERROR = 1
    private const val EXTRA_STATUS = "com.google.android.gms.wallet.status"

    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener(activity) { done ->
            val error = done.exception
            val data = Intent()
            val code = if (error == null) {
                Activity.RESULT_OK
            } else {
                data.putExtra(EXTRA_STATUS, (error as? ApiException)?.status ?: Status(CommonStatusCodes.ERROR, error.message))
                RESULT_ERROR
            }
            activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                .send(activity, code, null)
        }
    }

    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}
