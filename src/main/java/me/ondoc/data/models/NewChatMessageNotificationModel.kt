package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.f_2
import io.realm.internal.RealmObjectProxy
import io.realm.me_ondoc_data_models_NewChatMessageNotificationModelRealmProxyInterface
import io.realm.u_2
import io.realm.v_2
import com.google.gson.annotations.SerializedName as ApiField
import util.CollectionUtils

/**
 * Every accessor goes through the realmGet$/realmSet$ pair because a managed proxy overrides those
 * to read and write the stored row. Reading the backing fields directly would see only the
 * unmanaged copies.
 */
open class NewChatMessageNotificationModel : RealmObject(), v_2, f_2,
    me_ondoc_data_models_NewChatMessageNotificationModelRealmProxyInterface {
    private var id: Long = 0

    @ApiField("user_id")
    private var userId: Long = 0

    @ApiField("badge")
    private var badge = 0

    @ApiField("chat_id")
    private var chatId: Long = 0

    @ApiField("message_id")
    private var messageId: Long = 0

    private var notificationId = 0

    @ApiField("sender_name")
    private var senderName: String? = null
    override fun cache(): f_2 {
        return super.cache()
    }

    fun getBadge(): Int {
        return `realmGet$badge`()
    }

    fun setBadge(badge: Int) {
        `realmSet$badge`(badge)
    }

    override val cacheTransform: (() -> Unit)?
        get() = super.cacheTransform

    fun getChatId(): Long {
        return `realmGet$chatId`()
    }

    fun setChatId(chatId: Long) {
        `realmSet$chatId`(chatId)
    }

    override fun getId(): Long {
        return `realmGet$id`()
    }

    override fun setId(id: Long) {
        `realmSet$id`(id)
    }

    override fun getLogEnabled(): Boolean {
        return super<v_2>.getLogEnabled()
    }

    override fun getLoggerTag(): String {
        return super<v_2>.getLoggerTag()
    }

    fun getMessageId(): Long {
        return `realmGet$messageId`()
    }

    fun setMessageId(messageId: Long) {
        `realmSet$messageId`(messageId)
    }

    fun getNotificationId(): Int {
        return `realmGet$notificationId`()
    }

    fun setNotificationId(notificationId: Int) {
        `realmSet$notificationId`(notificationId)
    }

    fun getSenderName(): String? {
        return `realmGet$senderName`()
    }

    fun setSenderName(senderName: String?) {
        `realmSet$senderName`(senderName)
    }

    fun getUserId(): Long {
        return `realmGet$userId`()
    }

    fun setUserId(userId: Long) {
        `realmSet$userId`(userId)
    }

    override fun `realmGet$badge`(): Int {
        return badge
    }

    override fun `realmGet$chatId`(): Long {
        return chatId
    }

    override fun `realmGet$id`(): Long {
        return id
    }

    override fun `realmGet$messageId`(): Long {
        return messageId
    }

    override fun `realmGet$notificationId`(): Int {
        return notificationId
    }

    override fun `realmGet$senderName`(): String? {
        return senderName
    }

    override fun `realmGet$userId`(): Long {
        return userId
    }

    override fun `realmSet$badge`(badge: Int) {
        this.badge = badge
    }

    override fun `realmSet$chatId`(chatId: Long) {
        this.chatId = chatId
    }

    override fun `realmSet$id`(id: Long) {
        this.id = id
    }

    override fun `realmSet$messageId`(messageId: Long) {
        this.messageId = messageId
    }

    override fun `realmSet$notificationId`(notificationId: Int) {
        this.notificationId = notificationId
    }

    override fun `realmSet$senderName`(senderName: String?) {
        this.senderName = senderName
    }

    override fun `realmSet$userId`(userId: Long) {
        this.userId = userId
    }

    override fun cache(realm: Realm): f_2 {
        return super.cache(realm)
    }

    companion object : u_2<NewChatMessageNotificationModel> {
        private val clazz: Class<NewChatMessageNotificationModel> = NewChatMessageNotificationModel::class.java

        /**
         * These deletes need an open write transaction; the result is false when no rows matched.
         */
        fun clearAllNotification(realm: Realm): Boolean {
            return realm.where(getClazz()).findAll().deleteAllFromRealm()
        }

        fun clearByChatId(realm: Realm, chatId: Long): Boolean {
            return realm.where(getClazz()).equalTo("chatId", chatId).findAll().deleteAllFromRealm()
        }

        fun clearByUserId(realm: Realm, userId: Long): Boolean {
            return realm.where(getClazz()).equalTo("userId", userId).findAll().deleteAllFromRealm()
        }

        override fun findAll(realm: Realm): RealmResults<NewChatMessageNotificationModel> {
            return super.findAll(realm)
        }

        override fun findById(realm: Realm, id: Long): NewChatMessageNotificationModel? {
            return super.findById(realm, id)
        }

        override fun findFirst(realm: Realm): NewChatMessageNotificationModel? {
            return super.findFirst(realm)
        }

        override fun findOrCreate(realm: Realm, id: Long): NewChatMessageNotificationModel {
            return super.findOrCreate(realm, id)
        }

        /**
         * One row is kept per message, so this counts messages: three messages in two chats gives
         * 3.
         */
        fun getAllMessageCount(realm: Realm, userId: Long): Int {
            return realm.where(getClazz()).equalTo("userId", userId).findAll().size
        }

        fun getByUser(realm: Realm, userId: Long): NewChatMessageNotificationModel? {
            // No sort is applied, so with several rows for the user, which one comes back is not
            // fixed.
            return realm.where(getClazz()).equalTo("userId", userId).findFirst()
        }

        override fun getClazz(): Class<NewChatMessageNotificationModel> {
            return clazz
        }

        fun getCountAllUnreadChats(realm: Realm, userId: Long): Int {
            // Distinct on chatId keeps one row per chat: three messages in two chats gives 2.
            return CollectionUtils.toList(realm.where(getClazz()).equalTo("userId", userId).distinct("chatId").findAll()).size
        }

        fun getFirst(realm: Realm): NewChatMessageNotificationModel? {
            return realm.where(getClazz()).findFirst()
        }

        override fun getLogEnabled(): Boolean {
            return super.getLogEnabled()
        }

        override fun getLoggerTag(): String {
            return super.getLoggerTag()
        }

        override fun new(realm: Realm): NewChatMessageNotificationModel {
            return super.new(realm)
        }
    }

    /**
     * A proxy needs its object context injected before the realmSet$ calls below, because on a
     * proxy those calls write through it.
     */
    init {
        if (this is RealmObjectProxy) {
            `realm$injectObjectContext`()
        }
        // Defaults: -1 for the id fields, 1 for badge and notificationId.
        `realmSet$id`(-1)
        `realmSet$userId`(-1)
        `realmSet$badge`(1)
        `realmSet$chatId`(-1)
        `realmSet$messageId`(-1)
        `realmSet$notificationId`(1)
    }
}
