/*
 * Realm-stored program with descriptive text, services, files, an image, consultation types and an
 * activation flag. When there is no clinic, the cache transform sets clinicId to -1. The companion
 * reads the first program marked active. It can also set every active program to false, passing
 * each one to ModelCacher.cacheModel after the change.
 */
package me.ondoc.data.models

import app.cache.ModelCacher
import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import me.ondoc.data.models.response.IdNameResponseModel

open class ProgramModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    override var id: Long = -1

    open var name: String? = null

    open var shortDescription: String? = null

    // Copies the clinic id and stores empty lists as null
    override val cacheTransform: () -> Unit = {
        clinicId = clinic?.id ?: -1

        if (services.isNullOrEmpty()) {
            services = null
        }

        if (files.isNullOrEmpty()) {
            files = null
        }
    }

    // Not persisted; its id is kept in clinicId
    @Transient
    open var clinic: IdNameResponseModel? = null

    open var description: String? = null

    open var services: RealmList<ProgramServiceModel>? = null

    open var files: RealmList<FileModel>? = null

    open var image: FileModel? = null

    open var canBuyCertificate: Boolean = true

    open var clinicId: Long = -1L

    open var consultationTypes: RealmList<String>? = null

    open var rules: String? = null

    /**
     * Null counts as not active for the companion queries, which match only true.
     */
    open var isActivated: Boolean? = null

    companion object : PrimaryKeyRealmObjectCompanion<ProgramModel> {

        override val clazz: Class<ProgramModel> = ProgramModel::class.java

        /**
         * If several programs are active, this returns whichever one Realm lists first, and null
         * if none is active.
         */
        fun getActiveProgram(realm: Realm): ProgramModel? = realm
            .where(clazz)
            .equalTo("isActivated", true)
            .findAll()
            .firstOrNull()

        fun clearActivated(realm: Realm) {
            realm.where(clazz)
                .equalTo("isActivated", true)
                .findAll()
                .forEach {
                    // Changing this field needs an open write transaction on realm.
                    it.isActivated = false
                    ModelCacher.cacheModel(realm, it)
                }
        }
    }
}
