/*
 * Stores a system chat notification from a clinic as a Realm object with its text and creation
 * time. Before caching, cacheTransform fills creationTime from the ignored createdAt string. When
 * the parse yields null it uses the current time instead, so creationTime is no longer -1 once the
 * transform has run.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.IdentifiedRealmObjectQueries
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Date

open class ClinicSystemChatNotificationModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    @PrimaryKey
    override var id: Long = -1

    var clinic: ClinicModel? = null

    var text: String = ""

    /**
     * Holds -1 until cacheTransform stores epoch millis here.
     */
    var creationTime: Long = -1

    @Ignore
    private var createdAt: String? = null

    /**
     * Converts the creation date string into epoch millis, falling back to the current time.
     */
    @Ignore
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper.parseIsoDateTime(createdAt)?.time ?: Date().time
    }

    /**
     * The companion binds the identified-object queries to this class.
     */
    companion object : IdentifiedRealmObjectQueries<ClinicSystemChatNotificationModel> {
        override val clazz: Class<ClinicSystemChatNotificationModel> = ClinicSystemChatNotificationModel::class.java
    }
}
