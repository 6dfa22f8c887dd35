/*
 * Rows of the clinic group list, all parcelable: two singleton rows (an empty placeholder and a
 * spacer) and a Group row. A Group row carries a clinic group's id, image, name and selection.
 * Each singleton writes one int and returns its shared instance when read back. Group writes its
 * four fields in a fixed order, and its CREATOR must read them back in that same order.
 */
package app.helpdesk.issue

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.patient.core.ui.vm.ListItem

sealed class IssueListItem : ListItem(), Parcelable {

    object EmptyItem : IssueListItem() {
        /**
         * The class name serves as the id, so this row keeps one stable id that cannot clash with
         * the numeric ids of Group rows.
         */
        override val id: String get() = EmptyItem::class.java.name

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The int carries no data, and createFromParcel reads it and throws it away so the
            // parcel position stays in step.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmptyItem> {
            override fun createFromParcel(parcel: Parcel): EmptyItem {
                parcel.readInt()
                return EmptyItem
            }

            override fun newArray(size: Int): Array<EmptyItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SpacerItem : IssueListItem() {
        override val id: String get() = SpacerItem::class.java.name

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Written and then discarded on read, as with EmptyItem.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SpacerItem> {
            override fun createFromParcel(parcel: Parcel): SpacerItem {
                parcel.readInt()
                return SpacerItem
            }

            override fun newArray(size: Int): Array<SpacerItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Group(
        val groupId: Long,
        val imageUrl: String?,
        val name: String,
        val isSelected: Boolean
    ) : IssueListItem() {

        /**
         * Two Group rows with the same groupId share an id, even if their name or selection
         * differs.
         */
        override val id: String get() = groupId.toString()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(groupId)
            out.writeString(imageUrl)
            out.writeString(name)
            // Writes the Boolean as 1 or 0. Reading treats any non-zero value as true.
            out.writeInt(if (isSelected) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Group> {
                // The name is always written non-null, so the !! holds for parcels written by this
                // class, while imageUrl may come back null.
                override fun createFromParcel(parcel: Parcel): Group {
                    return Group(
                        groupId = parcel.readLong(),
                        imageUrl = parcel.readString(),
                        name = parcel.readString()!!,
                        isSelected = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Group?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
