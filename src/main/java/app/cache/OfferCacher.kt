/*
 * Merges an incoming offer into the Realm record with its id. Most text fields, the image and the
 * cities keep their stored value when the incoming one is null, while the description and item
 * records under the offer id are deleted and the list is rebuilt. Nested files, descriptions and
 * their items are cached through ModelCacher in the same realm.
 */
package app.cache

import app.cache.ModelCacher.cacheModel
import app.cache.ModelCacher.cacheOrNullIn
import io.realm.Realm
import io.realm.RealmList

import me.ondoc.data.models.FileModel
import me.ondoc.data.models.OfferDescriptionItemListModel
import me.ondoc.data.models.OfferDescriptionListModel
import me.ondoc.data.models.OfferModel

object OfferCacher {

    fun cacheOffer(
        realm: Realm,
        model: OfferModel
    ): OfferModel {
        val cachedOffer = OfferModel.findOrCreate(realm, model.id)

        cachedOffer.apply {
            model.cacheTransform()
            // Each Elvis keeps the stored value when the incoming one is null, so a partial
            // payload does not erase cached data; isAccepted has no fallback and is always copied.
            previewHeader = model.previewHeader ?: previewHeader
            offerTitle = model.offerTitle ?: offerTitle
            previewButtonText = model.previewButtonText ?: previewButtonText
            image = model.image?.let {
                cacheOrNullIn(realm, it)
            } ?: image
            shortDescription = model.shortDescription ?: shortDescription
            license = model.license ?: license
            isAccepted = model.isAccepted
            alias = model.alias ?: alias
            header = model.header ?: header
            takeOfferButtonText = model.takeOfferButtonText ?: takeOfferButtonText
            cities = model.cities?.let {
                cacheOrNullIn(realm, it)
            } ?: cities
            offerIframeLink = model.offerIframeLink ?: offerIframeLink
            iframeSuccessSubstring = model.iframeSuccessSubstring ?: iframeSuccessSubstring

            // files is replaced only when the incoming list is non-null; a null incoming list
            // keeps the stored files.
            model.files?.let { files ->
                this.files = RealmList<FileModel>().apply {
                    files.forEach { item ->
                        add(cacheModel(realm, item))
                    }
                }
            }

            // Description and item records whose id equals the offer id are deleted before the
            // rebuild, so old entries under that id do not linger beside the new ones.
            realm.where(OfferDescriptionListModel.clazz)
                .equalTo("id", model.id)
                .findAll()
                .deleteAllFromRealm()

            realm.where(OfferDescriptionItemListModel.clazz)
                .equalTo("id", model.id)
                .findAll()
                .deleteAllFromRealm()
            model.descriptions?.let { descriptions ->
                this.descriptions = RealmList<OfferDescriptionListModel>().apply {
                    descriptions.forEach { description ->
                        if (description.items != null) {
                            // Items are cached first and swapped into the incoming description's
                            // items, so the description is then cached holding the managed item
                            // copies; this changes the incoming model.
                            description.items = RealmList<OfferDescriptionItemListModel>().apply {
                                description.items?.forEach { item ->
                                    add(cacheModel(realm, item))
                                }
                            }
                        }
                        add(cacheModel(realm, description))
                    }
                }
            }
        }
        return cachedOffer
    }
}
