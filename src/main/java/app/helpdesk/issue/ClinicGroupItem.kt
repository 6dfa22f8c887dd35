/*
 * Defines the clinic list rows as a sealed family of Parcelable list items: a selectable
 * any-branch row, a clinic row, and singleton progress and error rows. Each subtype writes its own
 * fields to a Parcel and supplies a CREATOR that reads them back in the same order. The id
 * property gives each row its key: the class name for rows without data, and the clinic id for
 * clinics.
 */
package app.helpdesk.issue

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.patient.core.ui.vm.ListItem

sealed class ClinicGroupItem() : ListItem(), Parcelable {
    data class AnyBranch(val isSelected: Boolean) : ClinicGroupItem() {

        /**
         * The class name is constant, so every AnyBranch shares one id whether it is selected or
         * not.
         */
        override val id: String
            get() = AnyBranch::class.java.name

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Boolean travels as an int, and the creator maps any nonzero value back to true.
            dest.writeInt(if (isSelected) 1 else 0)
        }

        private class AnyBranchItemCreator : Parcelable.Creator<AnyBranch> {
            override fun createFromParcel(source: Parcel): AnyBranch {
                return AnyBranch(isSelected = source.readInt().equals(0).not())
            }

            override fun newArray(size: Int): Array<AnyBranch?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AnyBranch> = AnyBranchItemCreator()
        }

    }

    data class Clinic(
        val clinicId: Long,
        val name: String,
        val address: String,
        val isSelected: Boolean
    ) : ClinicGroupItem() {

        /**
         * Two Clinic rows with the same clinicId share an id even when their name or selection
         * differ.
         */
        override val id: String
            get() = clinicId.toString()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The write order must match the reads in ClinicItemCreator exactly, because a
                // Parcel carries no field names.
                writeLong(clinicId)
                writeString(name)
                writeString(address)
                writeInt(if (isSelected) 1 else 0)
            }
        }

        private class ClinicItemCreator : Parcelable.Creator<Clinic> {
            override fun createFromParcel(source: Parcel): Clinic {
                return Clinic(
                    clinicId = source.readLong(),
                    name = source.readString()!!,
                    address = source.readString()!!,
                    isSelected = source.readInt().equals(0).not()
                )
            }

            override fun newArray(size: Int): Array<Clinic?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Clinic> = ClinicItemCreator()
        }
    }

    object ProgressItem: ClinicGroupItem() {
        override val id: String
            get() = ProgressItem::class.java.name

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The object has no state, so it writes a single int only so that the creator has a
            // matching value to consume.
            dest.writeInt(1)
        }

        private class ProgressItemCreator : Parcelable.Creator<ProgressItem> {
            override fun createFromParcel(source: Parcel): ProgressItem {
                source.readInt()
                // Returning the existing object keeps it a singleton after unparcelling, so
                // identity comparisons against ProgressItem still hold.
                return ProgressItem
            }

            override fun newArray(size: Int): Array<ProgressItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProgressItem> = ProgressItemCreator()
    }

    object ErrorItem: ClinicGroupItem() {
        override val id: String
            get() = ErrorItem::class.java.name

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This is the same placeholder int as in ProgressItem, and ErrorItemCreator reads it
            // and discards it.
            dest.writeInt(1)
        }

        private class ErrorItemCreator : Parcelable.Creator<ErrorItem> {
            override fun createFromParcel(source: Parcel): ErrorItem {
                source.readInt()
                return ErrorItem
            }

            override fun newArray(size: Int): Array<ErrorItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorItem> = ErrorItemCreator()
    }
}
