/*
 * Stores chat message notifications as Realm rows and queries them through companion helpers that
 * filter on the userId or chatId fields. The clear helpers return the result of
 * deleteAllFromRealm, and the count helpers return the size of the matching results.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2
import com.google.gson.annotations.SerializedName

/**
 * One row per chat message notification. Defaults: -1 for the id fields, 1 for badge and
 * notificationId.
 */
open class NewChatMessageNotificationModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1

    @SerializedName("user_id")
    var userId: Long = -1

    @SerializedName("badge")
    var badge = 1

    @SerializedName("chat_id")
    var chatId: Long = -1

    @SerializedName("message_id")
    var messageId: Long = -1

    /**
     * Without a SerializedName, Gson maps this field by its own name, notificationId.
     */
    var notificationId = 1

    @SerializedName("sender_name")
    var senderName: String? = null

    companion object : u_2<NewChatMessageNotificationModel> {
        override val clazz: Class<NewChatMessageNotificationModel> = NewChatMessageNotificationModel::class.java

        fun clearAllNotification(realm: Realm): Boolean {
            return realm.where(clazz).findAll().deleteAllFromRealm()
        }

        fun clearByChatId(realm: Realm, chatId: Long): Boolean {
            // The query strings must match the Kotlin property names; renaming chatId or userId
            // makes these queries fail at runtime.
            return realm.where(clazz).equalTo("chatId", chatId).findAll().deleteAllFromRealm()
        }

        fun clearByUserId(realm: Realm, userId: Long): Boolean {
            return realm.where(clazz).equalTo("userId", userId).findAll().deleteAllFromRealm()
        }

        fun getAllMessageCount(realm: Realm, userId: Long): Int {
            return realm.where(clazz).equalTo("userId", userId).findAll().size
        }

        /**
         * No sort is applied, so this is whichever matching row Realm yields first.
         */
        fun getByUser(realm: Realm, userId: Long): NewChatMessageNotificationModel? {
            return realm.where(clazz).equalTo("userId", userId).findFirst()
        }

        fun getCountAllUnreadChats(realm: Realm, userId: Long): Int {
            // Several notifications in one chat count once: rows for user 5 in chats 1, 1 and 2
            // give 2 here, while getAllMessageCount gives 3.
            return realm.where(clazz).equalTo("userId", userId).distinct("chatId").findAll().size
        }

        fun getFirst(realm: Realm): NewChatMessageNotificationModel? {
            return realm.where(clazz).findFirst()
        }
    }
}
