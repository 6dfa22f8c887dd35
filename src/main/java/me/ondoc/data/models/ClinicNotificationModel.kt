/*
 * Stores a clinic's notification settings as a Realm object keyed by id, with an indexed index
 * field and an in-progress flag. Before caching, cacheTransform turns the ignored rejection date
 * string into epoch millis in notificationsRejectedToTime, which is null whenever the parse
 * returns null.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.CacheableRealmObject
import io.realm.ManagedRealmObject as DoctorSearchIntent
import io.realm.IndexedPrimaryKeyRealmObjectCompanion
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.Index as Indexed
import io.realm.annotations.PrimaryKey

open class ClinicNotificationModel: RealmObject(), DoctorSearchIntent, CacheableRealmObject {

    @PrimaryKey
    override var id: Long = -1

    /**
     * Indexed so that Realm queries filtering on this field can use the index.
     */
    @Indexed
    override var index: Long = -1

    var clinic: ClinicModel? = null

    var notificationsEnabled: Boolean = false

    var isInProgress: Boolean = false

    @Ignore
    private var notificationsRejectedTo: String? = null

    var notificationsRejectedToTime: Long? = null

    /**
     * Converts the rejection date string into epoch millis before caching.
     */
    @Ignore
    override val cacheTransform: () -> Unit = {
        notificationsRejectedToTime = DateTimeHelper.parseIsoDateTime(notificationsRejectedTo)?.time
    }

    /**
     * The companion supplies the Java class object that the indexed primary-key companion contract
     * requires.
     */
    companion object : IndexedPrimaryKeyRealmObjectCompanion<ClinicNotificationModel> {
        override val clazz: Class<ClinicNotificationModel> = ClinicNotificationModel::class.java
    }
}
