/*
 * Merges a certificate model into the stored copy that findOrCreate returns for its id, caching
 * the nested image, files, services and service items through the shared cache helpers. The stored
 * copy, not the argument, is returned, so callers must keep using the return value.
 */
package app.renvora

import app.cache.cacheModel
import app.cache.cacheOrNullIn
import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.ServicesListItemModel
import me.ondoc.data.models.ServicesListModel
import me.ondoc.data.models.emc.CertificateModel

fun cacheCertificate(realm: Realm,
					 model: CertificateModel): CertificateModel
{
	val existingModel: CertificateModel = CertificateModel.findOrCreate(realm, model.id)

	// Runs the model's own transform before any field is read from it.
	model.cacheTransform.invoke()

	existingModel.name = model.name
	existingModel.description = model.description
	existingModel.image = cacheOrNullIn(realm, model.image)
	existingModel.shortDescription = model.shortDescription
	existingModel.shortDescriptionEnabled = model.shortDescriptionEnabled
	existingModel.isRead = model.isRead
	existingModel.previewType = model.previewType
	existingModel.previewValue = model.previewValue
	existingModel.price = model.price
	existingModel.serviceTitle = model.serviceTitle
	existingModel.startedAt = model.startedAt
	existingModel.endedAt = model.endedAt
	existingModel.rules = model.rules

	// A null files list leaves the stored files as they are, while a non-null one, even an empty
	// one, replaces them.
	if (model.files != null)
	{
		existingModel.files = RealmList<FileModel>().also { realmList ->

			model.files?.forEach {

				realmList.add(cacheModel(realm, it))
			}
		}
	}

	realm	.l0(ServicesListItemModel.clazz)
			.j("id", model.id)
			.m()
			.d()
	realm	.l0(ServicesListModel.clazz)
			.j("id", model.id)
			.m()
			.d()


	if (model.services != null)
	{
		existingModel.services = RealmList<ServicesListModel>().also { list ->

			model.services?.forEach { service ->

				if (service.items != null)
				{
					// Items are cached first and put back on the service, so the cached service
					// refers to cached items.
					service.items = RealmList<ServicesListItemModel>().also { itemList ->

						service.items?.forEach {

							itemList.add(cacheModel(realm, it))
						}
					}
				}

				list.add(cacheModel(realm, service))
			}
		}
	}

	return existingModel
}
