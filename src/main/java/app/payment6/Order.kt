/*
 * Describes an order by ID, amount, optional label and optional line items, and converts it to an
 * OrderRequest. toRequest turns a null item list into an empty mutable list, so a request always
 * carries a list. In the Parcel, the ID, amount and label come first. A 0/1 flag for the item list
 * follows, and when the list is present, its size and each LineItem in turn. OrderCreator must
 * read them in that order.
 */
package app.payment6

import android.os.Parcel
import android.os.Parcelable
import api.model.AmountLabelParams
import api.model.OrderRequest
import java.util.ArrayList

class Order(
    private val id: OrderID,
    val amount: Amount,
    private val label: String? = null,
    private val items: List<LineItem>? = null,
) : Parcelable {

    /**
     * Transform as Xplat model
     */
    fun toRequest(): OrderRequest = OrderRequest(
        id = id.value,
        amount = AmountLabelParams(
            amount = amount.toAmount(),
            label = label,
        ),
        items = items?.map { item ->
            item.toModel()
        }?.toMutableList() ?: mutableListOf(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        id.writeToParcel(
            out = out,
            flags = flags,
        )
        amount.writeToParcel(
            out = out,
            flags = flags,
        )
        // writeString accepts null, so a missing label comes back as null from readString.
        out.writeString(label)
        // The flag keeps a null list apart from an empty one: null writes only 0, while an empty
        // list writes 1 and then size 0.
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Submitted items
            out.writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(
                    out = out,
                    flags = flags,
                )
            }
        }
    }

    private class OrderCreator : Parcelable.Creator<Order> {
        override fun createFromParcel(
            source: Parcel,
        ): Order {
            return Order(
                id = OrderID.CREATOR.createFromParcel(source),
                amount = Amount.CREATOR.createFromParcel(source),
                label = source.readString(),
                items = if (source.readInt() == 0) {
                    null
                } else {
                    // Recreates mutable list
                    val size = source.readInt()
                    // Size drives both capacity and loop; e.g. size 3 reads three LineItem
                    // records.
                    ArrayList<LineItem>(size).apply {
                        repeat(size) {
                            this.add(
                                LineItem.CREATOR.createFromParcel(source),
                            )
                        }
                    }
                },
            )
        }

        override fun newArray(
            size: Int,
        ): Array<Order?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<Order> = OrderCreator()
    }
}
