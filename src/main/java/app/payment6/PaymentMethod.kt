/*
 * Describes one allowed payment method: permitted tokenization methods, method type, gateway,
 * allowed card networks and gateway merchant ID. toModel builds PaymentMethodParameters from it,
 * mapping each list element and unwrapping the gateway and merchant ID to their raw values. The
 * Parcel holds a count plus one name per auth method, then the type name and the gateway. After
 * those come a count plus one name per card network, and finally the merchant ID.
 * PaymentMethodCreator reads it back in that order.
 */
package app.payment6

import android.os.Parcel
import android.os.Parcelable
import api.model.PaymentMethodParameters
import java.util.ArrayList

class PaymentMethod(
    private val allowedAuthMethods: List<TokenizationMethod>,
    private val type: PaymentMethodType,
    private val gateway: Gateway,
    private val allowedCardNetworks: List<CardNetwork>,
    private val gatewayMerchantId: GatewayMerchantID,
) : Parcelable {

    /**
     * map builds new lists in the same order, so changing the returned lists leaves this object
     * untouched.
     */
    fun toModel(): PaymentMethodParameters {
        return PaymentMethodParameters(
            allowedAuthMethods = allowedAuthMethods
                .map { method ->
                    method.toXplat()
                }
                .toMutableList(),
            type = type.toModel(),
            gateway = gateway.value,
            allowedCardNetworks = allowedCardNetworks.map { network ->
                network.toModel()
            }.toMutableList(),
            gatewayMerchantId = gatewayMerchantId.value,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Each list is written as its size followed by one constant name per element; an empty
        // list writes just 0.
        allowedAuthMethods.size.let { size ->
            out.writeInt(size)
            allowedAuthMethods.forEach { method ->
                out.writeString(method.name)
            }
        }
        out.writeString(type.name)
        // The creator reads the gateway back as a single string, so this write must produce
        // exactly one string; the same holds for the merchant ID.
        gateway.writeToParcel(
            dest = out,
            flags = flags,
        )
        allowedCardNetworks.size.let { size ->
            out.writeInt(size)
            allowedCardNetworks.forEach { paymentCardNetwork ->
                out.writeString(paymentCardNetwork.name)
            }
        }
        gatewayMerchantId.writeToParcel(
            dest = out,
            flags = flags,
        )
    }

    private class PaymentMethodCreator : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(
            source: Parcel,
        ): PaymentMethod {
            return PaymentMethod(
                allowedAuthMethods = run {
                    // The size read here drives the loop; e.g. 2 reads two names before the type
                    // name, and a null name makes !! throw.
                    val size = source.readInt()
                    ArrayList<TokenizationMethod>(size).apply {
                        repeat(size) {
                            this.add(
                                TokenizationMethod.valueOf(
                                    value = source.readString()!!,
                                ),
                            )
                        }
                    }
                },
                type = PaymentMethodType.valueOf(
                    value = source.readString()!!,
                ),
                gateway = Gateway(source.readString()!!),
                allowedCardNetworks = run {
                    val size = source.readInt()
                    ArrayList<CardNetwork>(size).apply {
                        repeat(size) {
                            this.add(
                                CardNetwork.valueOf(
                                    value = source.readString()!!,
                                ),
                            )
                        }
                    }
                },
                gatewayMerchantId = GatewayMerchantID(source.readString()!!)
            )
        }

        override fun newArray(
            size: Int,
        ): Array<PaymentMethod?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<PaymentMethod> = PaymentMethodCreator()
    }
}
