/*
 * Keeps a billing client, a handler that defaults to the main looper, and a set of listeners.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient

class BillingLibraryConnectionHolder(
    private val billingClient: BillingClient,
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
) {

    private val listeners = mutableSetOf<Any>()

}
