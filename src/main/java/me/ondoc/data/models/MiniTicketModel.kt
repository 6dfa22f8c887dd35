/*
 * Compact Parcelable copy of a ticket's price id, schedule group id and start and end date
 * strings, built from a TicketModel, from raw values, empty, or from a Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR lets Android
 * rebuild instances from a Parcel.
 */
package me.ondoc.data.models

import android.os.Parcel
import android.os.Parcelable

class MiniTicketModel : Parcelable {

    var servicePrice: Long? = null
    var scheduleGroupId: Long = -1
    var startDate: String? = null
    var endDate: String? = null

    constructor(model: TicketModel) {
        // Stores the id of the price object, not an amount, and stays null when the ticket has no
        // price.
        servicePrice = model.servicePrice?.id
        scheduleGroupId = model.scheduleGroup.id
        startDate = model.startDate
        endDate = model.endDate
    }

    constructor(servicePrice: Long?, scheduleGroupId: Long, startDate: String?, endDate: String?) {
        this.servicePrice = servicePrice
        this.scheduleGroupId = scheduleGroupId
        this.startDate = startDate
        this.endDate = endDate
    }

    constructor()

    constructor(parcel: Parcel) {
        servicePrice = parcel.readValue(Long::class.java.classLoader) as? Long
        scheduleGroupId = parcel.readLong()
        startDate = parcel.readString()
        endDate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue, unlike writeLong, keeps a null price, and the Parcel constructor reads it
        // back with readValue.
        parcel.writeValue(servicePrice)
        parcel.writeLong(scheduleGroupId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiniTicketModel> {
        override fun createFromParcel(parcel: Parcel): MiniTicketModel {
            return MiniTicketModel(parcel)
        }

        override fun newArray(size: Int): Array<MiniTicketModel?> {
            return arrayOfNulls(size)
        }
    }

}
