/*
 * A billing-library PurchasesUpdatedListener with an empty class body.
 */
package app.billing

import com.android.billingclient.api.PurchasesUpdatedListener

class PurchasesListener : PurchasesUpdatedListener {
}
