/*
 * Describes one checkout line: a label, an amount and an optional type and quantity. It converts
 * to a LineItemModel and round-trips through a Parcel. Each optional field is preceded by an int
 * flag, 0 for null and 1 for present, and the creator reads that flag to decide whether a value
 * follows. Write and read order must stay in step.
 */
package app.payment6

import android.os.Parcel
import android.os.Parcelable
import api.model.LineItemModel

class LineItem(
    private val label: String,
    private val amount: Amount,
    private val type: LineItemType?,
    private val quantity: Quantity?,
) : Parcelable {

    /**
     * Transform as Xplat model
     */
    fun toModel(): LineItemModel = LineItemModel(
        label = label,
        amount = amount.value,
        type = type?.toModel(),
        quantity = quantity?.toModel(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(label)
        amount.writeToParcel(
            out = out,
            flags = flags,
        )
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The type is stored by its constant name and rebuilt with LineItemType.valueOf, where
            // !! throws if the name read is null.
            out.writeString(type.name)
        }
        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            quantity.writeToParcel(
                out = out,
                flags = flags,
            )
        }
    }

    private class LineItemCreator : Parcelable.Creator<LineItem> {
        override fun createFromParcel(
            source: Parcel,
        ): LineItem {
            // A null label read back becomes an empty string; type and quantity are restored only
            // when their flag is non-zero.
            return LineItem(
                label = source.readString().orEmpty(),
                amount = Amount.CREATOR.createFromParcel(source),
                type = if (source.readInt() == 0) {
                    null
                } else {
                    LineItemType.valueOf(
                        value = source.readString()!!,
                    )
                },
                quantity = if (source.readInt() == 0) {
                    null
                } else {
                    Quantity.CREATOR.createFromParcel(source)
                },
            )
        }

        override fun newArray(
            size: Int,
        ): Array<LineItem?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<LineItem> = LineItemCreator()
    }
}
