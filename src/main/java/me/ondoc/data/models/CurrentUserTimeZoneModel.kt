/*
 * Stores the user's time zone as a Realm object, built from either of two server response shapes,
 * and turns its offset into a Joda DateTimeZone. Both constructors copy the same four fields:
 * name, localized name, offset in seconds and offset label. Every instance built here has id 1.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel
import me.ondoc.data.models.response.TimeZoneServerResponseModel
import org.joda.time.DateTimeZone

open class CurrentUserTimeZoneModel() : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    override var id: Long = 1L

    var name: String? = null
    var localizedName: String? = null
    var currentUTCOffsetInSeconds: Double? = null
    var currentUTCOffsetLabel: String? = null

    /**
     * When the response has no timeZone, all four fields stay null, and toDateTimeZone then
     * returns UTC.
     */
    constructor(model: CurrentUserTimeZoneResponseModel) : this() {
        model.timeZone?.let {
            name = it.name
            localizedName = it.localizedName
            currentUTCOffsetInSeconds = it.currentUTCOffsetInSeconds
            currentUTCOffsetLabel = it.currentUTCOffsetLabel
        }
    }

    constructor(model: TimeZoneServerResponseModel) : this() {
        name = model.name
        localizedName = model.localizedName
        currentUTCOffsetInSeconds = model.currentUTCOffsetInSeconds
        currentUTCOffsetLabel = model.currentUTCOffsetLabel
    }

    // The stored offset is in seconds; a missing offset means UTC.
    fun toDateTimeZone(): DateTimeZone {
        // toInt drops any fraction of a second, so 10800.0 becomes 10800 and then 10,800,000 ms,
        // which gives a UTC+3 zone.
        return DateTimeZone.forOffsetMillis((currentUTCOffsetInSeconds?.toInt() ?: 0) * 1000)
    }

    companion object : PrimaryKeyRealmObjectCompanion<CurrentUserTimeZoneModel> {
        override val clazz: Class<CurrentUserTimeZoneModel> = CurrentUserTimeZoneModel::class.java
    }
}
