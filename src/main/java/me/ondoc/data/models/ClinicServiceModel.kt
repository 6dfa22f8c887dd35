/*
 * Persists which services a clinic offers as four Realm boolean flags under a primary key id, each
 * one false until it is set.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Info about clinic services
 */
open class ClinicServiceModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    @PrimaryKey
    override var id: Long = -1

    /**
     * Visit service flag.
     */
    var visit: Boolean = false

    /**
     * Chat service
     */
    var chat: Boolean = false

    /**
     * Video call service
     */
    var video: Boolean = false

    /**
     * Callback service
     */
    var callback: Boolean = false

    /**
     * The companion hands PrimaryKeyRealmObjectCompanion the Java class object of this model.
     */
    companion object : PrimaryKeyRealmObjectCompanion<ClinicServiceModel> {
        override val clazz: Class<ClinicServiceModel> = ClinicServiceModel::class.java
    }
}
