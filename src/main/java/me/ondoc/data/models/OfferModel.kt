/*
 * A Realm-persisted offer holding texts, an image, files, cities and grouped descriptions. Both
 * cache overloads always throw IllegalStateException. The only preparation shown is
 * cacheTransform, which copies the offer's id onto the cities object and onto every description
 * group and its items. It also flattens city items into a comma-joined string and turns empty
 * lists into null.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class OfferModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1

    var license: String? = null
    var alias: String? = null
    var image: FileModel? = null
    var offerTitle: String? = null
    var header: String? = null
    var shortDescription: String? = null
    var previewHeader: String? = null
    var previewButtonText: String? = null

    var files: RealmList<FileModel>? = null

    var cities: OfferCitiesModel? = null
    var descriptions: RealmList<OfferDescriptionListModel>? = null

    var takeOfferButtonText: String? = null
    var offerIframeLink: String? = null
    var iframeSuccessSubstring: String? = null

    var isAccepted: Boolean = false

    /**
     * This throws on every call, so an offer cannot be cached through either overload.
     */
    override fun cache(realm: Realm): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, предложения кешируешь!")
    }

    override fun cache(): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, предложения кешируешь!")
    }

    // Copies the offer id onto nested objects and drops empty lists
    override val cacheTransform: () -> Unit = {
        val c = cities
        if (c != null) {
            // For example, items "a" and "b" become "a,b", and an empty items list gives an empty
            // string.
            c.itemsString = c.items.joinToString(separator = ",")

            c.id = this.id
        }

        if (files == null || files?.isEmpty() == true) files = null

        if (descriptions != null && descriptions?.isEmpty() == false) {
            descriptions?.forEach { item ->
                item.id = this.id
                // Both a null list and an empty list end up null, so readers only ever see a null
                // list or a non-empty one.
                if (item.items == null || item.items?.isEmpty() == true) {
                    item.items = null
                } else {
                    item.items?.forEach { itemInItem ->
                        itemInItem.id = this.id
                    }
                }
            }
        }
    }

    companion object : p0_2<OfferModel> {
        override val clazz: Class<OfferModel> = OfferModel::class.java
    }
}
