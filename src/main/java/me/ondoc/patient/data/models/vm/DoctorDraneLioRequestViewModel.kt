/*
 * Holds the form data of a doctor request together with the chosen clinic's name, address and
 * avatar, so it can be passed between screens as a Parcelable. It is built from a
 * DoctorDraneLioRequest plus clinic details, written with writeToParcel, and rebuilt through
 * CREATOR and the Parcel constructor. Both sides must handle the nine fields in the same order.
 */
package me.ondoc.patient.data.models.vm

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.DoctorDraneLioRequest
import me.ondoc.data.models.Symptoms

data class DoctorDraneLioRequestViewModel(
        val doctorSpecialization: String?,
        val address: String,
        val building: String,
        val flat: String,
        val comment: String,
        val clinicName: String,
        val clinicAddress: String,
        val clinicAvatar: String,
        val symptoms: ArrayList<Symptoms>
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; only doctorSpecialization may come back
     * null, and the other strings fall back to an empty string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readArrayList(null) as ArrayList<Symptoms>)

    /**
     * Order here is the contract with the Parcel constructor: eight strings, then the symptoms
     * list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(doctorSpecialization)
        parcel.writeString(address)
        parcel.writeString(building)
        parcel.writeString(flat)
        parcel.writeString(comment)
        parcel.writeString(clinicName)
        parcel.writeString(clinicAddress)
        parcel.writeString(clinicAvatar)
        parcel.writeList(symptoms)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds the parcelable form from the domain request; symptoms are copied into a new
     * ArrayList, so later changes to the model's list do not reach this object.
     */
    constructor(
            model: DoctorDraneLioRequest,
            specialization: String,
            clinicName: String,
            clinicAddress: String,
            clinicAvatar: String
    ) : this(
            doctorSpecialization = specialization,
            address = model.address,
            building = model.building,
            flat = model.flat,
            comment = model.comment,
            clinicName = clinicName,
            clinicAddress = clinicAddress,
            clinicAvatar = clinicAvatar,
            symptoms = ArrayList(model.symptoms)
    )

    /**
     * Android rebuilds instances from a parcel through this static CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DoctorDraneLioRequestViewModel> {
        override fun createFromParcel(parcel: Parcel): DoctorDraneLioRequestViewModel {
            return DoctorDraneLioRequestViewModel(parcel)
        }

        // Supplies a correctly typed array of nulls for the framework to fill.
        override fun newArray(size: Int): Array<DoctorDraneLioRequestViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
