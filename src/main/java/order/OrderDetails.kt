package order

import android.os.Parcel
import android.os.Parcelable
import app.analyzes.AnalyzesOrder
import app.analyzes.PaymentMethods

/**
 * A placed analyses order on its way to checkout: the ordered analyses' ids, the order as the
 * server returned it and the payment methods it allows. [options] says which items checkout shows.
 */
data class OrderDetails(
    val ids: List<Long>,
    val order: AnalyzesOrder,
    val paymentMethods: PaymentMethods,
    val options: Options = Options(),
) : Parcelable {

    data class Options(
        val showTest: Boolean = true,
        val showLocation: Boolean = true,
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLongArray(ids.toLongArray())
        order.writeToParcel(dest, flags)
        paymentMethods.writeToParcel(dest, flags)
        dest.writeInt(if (options.showTest) 1 else 0)
        dest.writeInt(if (options.showLocation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetails> {
            override fun createFromParcel(parcel: Parcel) = OrderDetails(
                ids = parcel.createLongArray()!!.toList(),
                order = AnalyzesOrder.CREATOR.createFromParcel(parcel),
                paymentMethods = PaymentMethods.CREATOR.createFromParcel(parcel),
                options = Options(showTest = parcel.readInt() != 0, showLocation = parcel.readInt() != 0),
            )

            override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
        }
    }
}
