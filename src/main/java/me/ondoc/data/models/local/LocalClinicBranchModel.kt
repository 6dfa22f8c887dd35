/*
 * Holds a flat, parcelable copy of a clinic branch so it can be passed between Android components.
 * It is built from a ClinicBranchModel through from(), and it is written and rebuilt through
 * writeToParcel and CREATOR. A Parcel carries no field names, so the write side and the read side
 * must list the fields in exactly the same order.
 */
package me.ondoc.data.models.local

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.ClinicBranchModel

open class LocalClinicBranchModel: Parcelable {
    /**
     * Stays -1 when from() receives a null model or a model with no id; clinicId follows the same
     * rule.
     */
    var id: Long = -1L
    var address: String? = null
    var addressShort: String? = null
    var imageUrl: String? = null
    var tag: String? = null
    var name: String? = null
    var clinicId: Long = -1L

    var tzOffset: Double? = null
    var tzName: String? = null
    var cityId: Long? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(address)
        dest.writeString(addressShort)
        dest.writeString(tag)
        dest.writeString(imageUrl)
        dest.writeLong(clinicId)
        dest.writeString(name)

        // A null offset is written as 0.0 and a null city id as 0. After a round trip through the
        // parcel these fields read back as 0.0 and 0, not null.
        dest.writeDouble(tzOffset ?: 0.0)
        dest.writeString(tzName)
        dest.writeLong(cityId ?: 0)
    }

    companion object {
        fun from(model: ClinicBranchModel?): LocalClinicBranchModel {
            val local = LocalClinicBranchModel()
            local.id = model?.id ?: -1L
            local.tag = model?.tag
            // Keeps the address as the model gives it, while address below may get the city name
            // put in front.
            local.addressShort = model?.address
            // Prefix the city name unless the address already mentions it
            local.address = if (
                model?.city?.name == null ||
                model.address == null ||
                model.address!!.contains(model.city?.name!!, false)
            ) {
                // The check is a case-sensitive contains. For example, city "Kazan" with address
                // "Baumana 1" becomes "Kazan, Baumana 1", while the address "Kazan, Baumana 1" is
                // kept as it is.
                model?.address
            } else
                listOf(
                    model.city?.name,
                    model.address
                ).filter { it != null }.joinToString(", ")
            local.imageUrl = model?.imageUrl
            local.clinicId = model?.clinicId ?: -1L
            local.name = model?.name

            local.tzOffset = model?.city?.tzOffset
            local.tzName = model?.city?.tzName
            local.cityId = model?.city?.id

            return local
        }

        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<LocalClinicBranchModel> = object : Parcelable.Creator<LocalClinicBranchModel> {
            override fun createFromParcel(source: Parcel): LocalClinicBranchModel {
                val branch = LocalClinicBranchModel()
                // Reads the fields in the order writeToParcel writes them: id, address,
                // addressShort, tag, imageUrl, clinicId, name, then tzOffset, tzName and cityId.
                branch.id = source.readLong()
                branch.address = source.readString()
                branch.addressShort = source.readString()
                branch.tag = source.readString()
                branch.imageUrl = source.readString()
                branch.clinicId = source.readLong()
                branch.name = source.readString()
                branch.tzOffset = source.readDouble()
                branch.tzName = source.readString()
                branch.cityId = source.readLong()
                return branch
            }

            override fun newArray(size: Int): Array<LocalClinicBranchModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
