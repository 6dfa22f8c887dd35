/*
 * Parcelable wrapper for a list of IssueListItem. It writes the item count and then each item, and
 * ArgsCreator reads that count back and then reads the same number of items in the same order.
 */
package app.clinic.groups

import android.os.Parcel
import android.os.Parcelable
import app.helpdesk.issue.IssueListItem

data class Args(val list: List<IssueListItem>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so that createFromParcel knows how many items to read, and the write
        // order must match the read order.
        out.writeInt(list.size)
        list.forEach { out.writeParcelable(it, flags) }
    }

    class ArgsCreator : Parcelable.Creator<Args> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Args = Args(
            list = (0 until parcel.readInt()).map {
                parcel.readParcelable<IssueListItem>(Args::class.java.classLoader)
            } as List<IssueListItem>
        )

        override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
    }
}
