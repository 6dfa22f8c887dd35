/*
 * Realm-stored promotional campaign with nested prices, services and files, parcelled by id only.
 * Before caching, cacheTransform turns empty lists into null and copies the campaign id onto each
 * service and its items, while both direct cache calls throw. When unparcelled, the campaign is
 * looked up by id with findById, and a bare object carrying only that id is returned if none is
 * found.
 */
package me.ondoc.data.models

import android.os.Parcel
import android.os.Parcelable
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f1_2
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class CampaignModel : RealmObject(), v_2, f_2, Parcelable {

    override var id: Long = -1

    var index: Int = -1

    var sessionId: Long = -1

    var name: String? = null

    var description: String? = null

    var type: String? = null

    var saleType: String? = null

    var rules: String? = null

    var category: String? = null

    var previewType: String? = null

    var previewValue: Long? = null

    var buttonType: String? = null

    var buttonValue: Long? = null

    var shortDescription: String? = null

    var shortDescriptionEnabled: Boolean? = null

    var currency: String? = null

    var isRead: Boolean? = null

    var image: FileModel? = null

    var clinic: ClinicModel? = null

    var prices: RealmList<CampaignPriceModel>? = null

    var services: RealmList<ServicesListModel>? = null

    var files: RealmList<FileModel>? = null

    // Drops empty collections and copies the campaign id onto nested services and their items.
    override val cacheTransform: () -> Unit = {
        if (prices.isNullOrEmpty()) prices = null
        if (services.isNullOrEmpty()) services = null
        if (files.isNullOrEmpty()) files = null
        if (!services.isNullOrEmpty()) {
            // Every service takes the campaign's id, so with campaign 42 each service and each of
            // its items gets id 42.
            services?.forEach { service ->
                service.id = id
                if (!service.items.isNullOrEmpty()) {
                    service.items?.forEach { it.id = id }
                } else {
                    // Empty item lists become null, matching the top-level lists.
                    service.items = null
                }
            }
        }
    }

    /**
     * Both cache overloads throw IllegalStateException, so a campaign cannot be cached through
     * them.
     */
    override fun cache(realm: Realm): f_2 =
        throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0430\u043a\u0446\u0438\u0438 \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")

    override fun cache(): f_2 =
        throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0430\u043a\u0446\u0438\u0438 \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")

    override fun describeContents(): Int = 0

    /**
     * Only the id is written; createFromParcel rebuilds the rest from Realm.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object : p0_2<CampaignModel> {

        override val clazz: Class<CampaignModel> = CampaignModel::class.java

        @JvmField
        val CREATOR: Parcelable.Creator<CampaignModel> = object : Parcelable.Creator<CampaignModel> {

            override fun createFromParcel(source: Parcel): CampaignModel {
                val id = source.readLong()
                // use closes the instance from f1_2.a() after the lookup; with no match, a new
                // model holding just the id is returned, other fields at defaults.
                return f1_2.a().use { CampaignModel.findById(it, id) }
                    ?: CampaignModel().also { it.id = id }
            }

            override fun newArray(size: Int): Array<CampaignModel?> = arrayOfNulls(size)

        }

    }

}
