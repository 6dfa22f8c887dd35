/*
 * Writes an incoming campaign into Realm by merging it onto the row that findOrCreate returns for
 * its id, and returns that row. The incoming model runs cacheTransform first, so every value read
 * afterwards is the transformed one. Most scalar fields keep the stored value when the incoming
 * one is null, while name, index and sessionId are always overwritten. The nested prices, files
 * and services are rebuilt from cached copies, but only when the input supplies them. Because it
 * deletes rows, it must run inside a Realm write transaction.
 */
package app.cache

import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.CampaignModel
import me.ondoc.data.models.CampaignPriceModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.ServicesListItemModel
import me.ondoc.data.models.ServicesListModel

internal fun Realm.copyCampaign(model: CampaignModel): CampaignModel {
    //find or create
    val dbModel = CampaignModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform()

    //set values
    dbModel.apply {
        name = model.name
        description = model.description ?: description
        index = model.index
        image = model.image?.cacheOrNullIn(this@copyCampaign) ?: image
        clinic = model.clinic?.cacheOrNullIn(this@copyCampaign) ?: clinic
        shortDescription = model.shortDescription ?: shortDescription
        shortDescriptionEnabled = model.shortDescriptionEnabled ?: shortDescriptionEnabled
        isRead = model.isRead ?: isRead
        previewType = model.previewType ?: previewType
        previewValue = model.previewValue ?: previewValue
        saleType = model.saleType ?: saleType
        buttonType = model.buttonType ?: buttonType
        buttonValue = model.buttonValue ?: buttonValue
        category = model.category ?: category
        type = model.type ?: type
        rules = model.rules ?: rules
        sessionId = model.sessionId

        // A null prices list leaves the stored list untouched, while an empty one replaces it with
        // an empty list. Files follow the same rule below.
        if (model.prices != null) {
            val newList = RealmList<CampaignPriceModel>()

            model.prices?.forEach {
                val cache = it.cacheIn(this@copyCampaign)
                newList.add(cache)
            }

            prices = newList
        }
        if (model.files != null) {
            val newList = RealmList<FileModel>()
            model.files?.forEach {
                val cache = it.cacheIn(this@copyCampaign)
                newList.add(cache)
            }
            files = newList
        }

        where(ServicesListItemModel.clazz)
            .equalTo("id", model.id)
            .findAll()
            .deleteAllFromRealm()
        where(ServicesListModel.clazz)
            .equalTo("id", model.id)
            .findAll()
            .deleteAllFromRealm()

        // Service rows and service item rows whose id equals the campaign id were deleted just
        // above, before this list is rebuilt. If services is null, the stored list is left as it
        // was.
        if (model.services != null) {
            val newList = RealmList<ServicesListModel>()

            // Inside this loop model is the service element and shadows the campaign. The
            // service's items are swapped for cached copies and written back onto the incoming
            // service, so the cacheIn of the service that follows sees the cached items.
            model.services?.forEach { model ->
                if (model.items != null) {
                    val newItems = RealmList<ServicesListItemModel>()

                    model.items?.forEach {
                        val cache = it.cacheIn(this@copyCampaign)
                        newItems.add(cache)
                    }
                    model.items = newItems
                }

                val cache = model.cacheIn(this@copyCampaign)
                newList.add(cache)
            }
            services = newList
        }
    }

    return dbModel
}
