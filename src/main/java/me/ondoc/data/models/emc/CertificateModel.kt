/*
 * Realm-stored certificate keyed by id, with a companion query that returns every stored
 * certificate. Before caching, cacheTransform replaces empty files and services lists with null
 * and stamps each service, and each item within it, with the certificate's id.
 */
package me.ondoc.data.models.emc

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.ServicesListModel

open class CertificateModel : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1L
    var name: String? = null
    var description: String? = null
    var startedAt: String? = null
    var endedAt: String? = null
    var serviceTitle: String? = null
    var rules: String? = null
    var price: Int? = null
    var files: RealmList<FileModel>? = null
    var services: RealmList<ServicesListModel>? = null
    var image: FileModel? = null
    var shortDescriptionEnabled: Boolean? = null
    var shortDescription: String? = null
    var previewType: String? = null
    var previewValue: Int? = null
    var isRead: Boolean? = false

    companion object : p0_2<CertificateModel> {
        override val clazz = CertificateModel::class.java

        override fun findAll(realm: Realm): RealmResults<CertificateModel> = realm
                .where(clazz)
                .findAll()
    }

    override val cacheTransform: (() -> Unit) = {

        if (files.isNullOrEmpty()) {
            files = null
        }

        if (services.isNullOrEmpty()) {
            services = null
        }

        if (services?.isNotEmpty() == true) {
            services?.forEach { serviceListsModel ->
                serviceListsModel.id = id
                if (serviceListsModel.items?.isNotEmpty() == true) {
                    serviceListsModel.items?.forEach {
                        it.id = id
                    }
                } else {
                    // Empty or null item lists end up as null, matching how files and services are
                    // normalized.
                    serviceListsModel.items = null
                }
            }
        }
    }
}
