/*
 * Holds a count with an optional label and converts it to CountLabelParams, passing the count as
 * text, e.g. 3 becomes "3". In a Parcel it is stored as an int followed by a string.
 */
package app.payment6

import android.os.Parcel
import android.os.Parcelable
import api.model.CountLabelParams

class Quantity(
    private val count: Int,
    private val label: String?,
) : Parcelable {

    /**
     * Transform as Xplat model.
     */
    fun toModel(): CountLabelParams = CountLabelParams(
        count = "$count",
        label = label,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The creator reads the count and then the label in this same order; a null label comes
        // back as null.
        out.writeInt(count)
        out.writeString(label)
    }

    class QuantityCreator : Parcelable.Creator<Quantity> {
        override fun createFromParcel(
            source: Parcel,
        ): Quantity {
            return Quantity(
                count = source.readInt(),
                label = source.readString(),
            )
        }

        override fun newArray(
            size: Int,
        ): Array<Quantity?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<Quantity> = QuantityCreator()
    }
}
