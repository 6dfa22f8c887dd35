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

/** The price of a payment request. */
class TransactionInfo private constructor() {
    class Builder internal constructor() {
        fun setTotalPriceStatus(status: Int) = this
        fun setTotalPrice(price: String) = this
        fun setCurrencyCode(currency: String) = this
        fun build() = TransactionInfo()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** Asks whether Google Pay can pay with the given methods. */
class IsReadyToPayRequest private constructor() {
    class Builder internal constructor() {
        fun addAllowedPaymentMethod(method: Int) = this
        fun build() = IsReadyToPayRequest()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** The gateway that tokenizes the card. */
class PaymentMethodTokenizationParameters private constructor() {
    class Builder internal constructor() {
        fun setPaymentMethodTokenizationType(type: Int) = this
        fun addParameter(name: String, value: String) = this
        fun build() = PaymentMethodTokenizationParameters()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** The cards a payment request accepts. */
class CardRequirements private constructor() {
    class Builder internal constructor() {
        fun addAllowedCardNetworks(networks: Collection<Int>) = this
        fun setAllowPrepaidCards(allow: Boolean) = this
        fun setBillingAddressRequired(required: Boolean) = this
        fun build() = CardRequirements()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** A request to pay; built by the payment factory. Nothing sends it anywhere here. */
class PaymentDataRequest private constructor() {
    class Builder internal constructor() {
        fun setPhoneNumberRequired(required: Boolean) = this
        fun setShippingAddressRequired(required: Boolean) = this
        fun setEmailRequired(required: Boolean) = this
        fun setTransactionInfo(info: TransactionInfo) = this
        fun addAllowedPaymentMethods(methods: Collection<Int>) = this
        fun setCardRequirements(requirements: CardRequirements) = this
        fun setPaymentMethodTokenizationParameters(parameters: PaymentMethodTokenizationParameters) = this
        fun setUiRequired(required: Boolean) = this
        fun build() = PaymentDataRequest()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** The token a payment gateway charges. */
class PaymentMethodToken private constructor(val token: String)

/** The result of a payment; none is ever produced here. */
class PaymentData private constructor() {
    val paymentMethodToken: PaymentMethodToken? get() = null

    companion object {
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = null
    }
}

class PaymentsClient internal constructor() {
    /** Google Pay is never ready here. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> = Tasks.forException(unavailable())
}

/** A loyalty card as the wallet stores it: ids, issuer, program, holder and barcode. */
class LoyaltyWalletObject private constructor(private val fields: Map<String, Any>) {
    fun getId() = fields["id"] as String?
    fun getAccountId() = fields["accountId"] as String?
    fun getBarcodeValue() = fields["barcodeValue"] as String?

    class Builder internal constructor() {
        private val fields = mutableMapOf<String, Any>()
        private fun put(key: String, value: Any) = apply { fields[key] = value }
        fun setId(id: String) = put("id", id)
        fun setClassId(classId: String) = put("classId", classId)
        fun setState(state: Int) = put("state", state)
        fun setIssuerName(name: String) = put("issuerName", name)
        fun setProgramName(name: String) = put("programName", name)
        fun setBarcodeType(type: String) = put("barcodeType", type)
        fun setBarcodeLabel(label: String) = put("barcodeLabel", label)
        fun setBarcodeValue(value: String) = put("barcodeValue", value)
        fun setBarcodeAlternateText(text: String) = put("barcodeAlternateText", text)
        fun setAccountName(name: String) = put("accountName", name)
        fun setAccountId(id: String) = put("accountId", id)
        fun build() = LoyaltyWalletObject(fields.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** A request to save a loyalty card to the wallet. */
class CreateWalletObjectsRequest private constructor(val loyaltyWalletObject: LoyaltyWalletObject?) {
    class Builder internal constructor() {
        private var loyaltyWalletObject: LoyaltyWalletObject? = null
        fun setLoyaltyWalletObject(value: LoyaltyWalletObject) = apply { loyaltyWalletObject = value }
        fun build() = CreateWalletObjectsRequest(loyaltyWalletObject)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class WalletObjectsClient internal constructor() {
    fun createWalletObjects(request: CreateWalletObjectsRequest): Task<Void> = Tasks.forException(unavailable())
}

object Wallet {
    class WalletOptions private constructor() {
        class Builder {
            fun setEnvironment(environment: Int) = this
            fun setTheme(theme: Int) = this
            fun build() = WalletOptions()
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient = PaymentsClient()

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
