/*
 * Realm-stored chat room record with the doctor, clinic, patient and last message of the room,
 * plus its notification settings. The companion query keeps rooms with an id above zero and orders
 * them by lastMessageTime, newest first. That field is never read from the server: cacheTransform
 * derives it from the lastMessageAt string. Both cache overloads throw IllegalStateException, so
 * these rooms never go through that caching path.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.IdentifiedRealmObjectQueries
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date

open class ChatRoomModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    companion object : IdentifiedRealmObjectQueries<ChatRoomModel> {

        override val clazz = ChatRoomModel::class.java

        override fun findAll(realm: Realm): RealmResults<ChatRoomModel> {
            // Rooms still holding the default id of -1, or an id of 0, are left out by the
            // greaterThan filter.
            return realm.where(clazz).greaterThan("id", 0)
                .i("isArchived", false)
                .sort("lastMessageTime", Sort.DESCENDING)
                .findAll()
        }

    }

    override var id: Long = -1
    var type = ""
    var doctor: DoctorModel? = null
    var clinic: ClinicModel? = null
    var unreadCount: Int = 0
    var lastMessage: ChatMessageModel? = null
    var lastMessageAt: String? = ""
    /**
     * Epoch milliseconds set by cacheTransform; when parsing lastMessageAt yields null, the
     * current time is used, so such rooms sort to the top of findAll.
     */
    var lastMessageTime: Long = 0
    var isChatAvailable: Boolean = true
    var isArchived = false
    var isBlockedByMe = false
    var isAnonymous: Boolean = true
    var notificationsEnabled: Boolean = true
    /**
     * Epoch milliseconds derived from notificationsRejectedTo in cacheTransform; stays null when
     * parsing yields null.
     */
    var notificationsRejectedUntil: Long? = null
    private var notificationsRejectedTo: String? = null
    var alertNotification: ChatAlertNotification? = null
    var patient: PatientModel? = null

    // Derives the timestamps and fills defaults from the raw server values
    override val cacheTransform: () -> Unit = {
        this@ChatRoomModel.lastMessageTime = DateTimeHelper.parseIsoDateTime(this@ChatRoomModel.lastMessageAt)?.time
            ?: Date().time
        this@ChatRoomModel.notificationsRejectedUntil = DateTimeHelper.parseIsoDateTime(this@ChatRoomModel.notificationsRejectedTo)?.time
        alertNotification?.id = id
        if (type.isEmpty()) {
            // The field starts as an empty string, so a room whose type was never set also ends up
            // as "patient".
            type = "patient"
        }

        clinic?.completeModel = false
    }

    // Chat rooms must not be cached this way
    override fun cache(realm: Realm): CacheableRealmObject = throw IllegalStateException("Неправильно ты, Дядя Фёдор, комнаты чатовые кешируешь!")

    /**
     * The no-argument overload throws the same exception, so neither entry point ever returns a
     * value.
     */
    override fun cache(): CacheableRealmObject = throw IllegalStateException("Неправильно ты, Дядя Фёдор, комнаты чатовые кешируешь!")

}
