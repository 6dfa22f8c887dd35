/*
 * Realm-stored service list entry that also travels through Android Parcels as one JSON string.
 * writeToParcel serializes it with the shared Gson instance, and CREATOR rebuilds an object from
 * that string. A managed, valid object is first copied out of its Realm, because Gson reads fields
 * directly while a managed proxy keeps its values in the Realm.
 */
package me.ondoc.data.models

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2
import me.ondoc.data.api.GsonProvider

open class ServicesListItemModel : RealmObject(), v_2, f_2, Parcelable {

    override var id: Long = -1L
    var name: String = ""
    var isBold: Boolean = false

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val gson = GsonProvider.getGson()
        // A managed object is detached from its realm before serialization
        val itemModel = if (isManaged && isValid) {
            // The Realm belongs to this object and stays open; the unmanaged copy is independent of it.
            realm.copyFromRealm(this)
        } else this

        // The whole object becomes one string, which createFromParcel reads back as a single
        // value.
        parcel.writeString(gson.toJson(itemModel))
    }

    companion object : u_2<ServicesListItemModel> {
        override val clazz: Class<ServicesListItemModel> = ServicesListItemModel::class.java

        @JvmField
        val CREATOR = object : Parcelable.Creator<ServicesListItemModel> {
            override fun createFromParcel(source: Parcel): ServicesListItemModel {
                // The result is a new object outside any Realm, even when the sender was managed.
                return GsonProvider.getGson().fromJson(
                    source.readString(),
                    ServicesListItemModel::class.java
                )
            }

            override fun newArray(size: Int): Array<ServicesListItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
