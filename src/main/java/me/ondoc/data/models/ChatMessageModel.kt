/*
 * Stores a chat message as a Realm object and offers lookups by room, id, hash and creation time.
 * cacheTransform must run before the time-based queries are useful. It derives creationTime from
 * the ISO createdAt string and passes the call on to attached files. Both cache overloads throw.
 * getFirstIndex picks a starting index for a message: the largest index among not-sent messages in
 * the room, or the smallest index among the room's other messages.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.Ignore
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2

open class ChatMessageModel : RealmObject(), v_2, f_2 {
    /**
     * Defaults to ID_NOT_SENT; the index helpers below treat -1 as marking a message that has not
     * been sent.
     */
    override var id: Long = ID_NOT_SENT

    var createdAt: String = ""

    var hash: String = ""

    /**
     * findAll orders a room's messages by this value.
     */
    var index: Long = Long.MIN_VALUE

    var roomId: Long = ID_NOT_SENT

    // Вычисляет creationTime из createdAt и запускает преобразование вложенных файлов.
    @Ignore
    override val cacheTransform: () -> Unit = {
        if (createdAt.isNotEmpty()) {
            // The result is forced with !!, so a non-empty createdAt that parseIsoDateTime cannot
            // parse throws here.
            creationTime = DateTimeHelper.instance.parseIsoDateTime(createdAt)!!.time
        }
        if (!files.isNullOrEmpty()) {
            files?.forEach { it.cacheTransform() }
        } else {
            // An empty list is replaced with null, so a transformed message holds either null or a
            // non-empty file list.
            files = null
        }
    }

    /**
     * Both overloads throw unconditionally, so chat messages cannot be cached through these
     * methods.
     */
    override fun cache(realm: Realm): f_2 =
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, сообщения чатовые кешируешь!")

    override fun cache(): f_2 =
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, сообщения чатовые кешируешь!")

    // Используется для кэширования.
    var creationTime: Long = 0

    var text: String? = null

    var author: AuthorModel? = null

    var files: RealmList<FileModel>? = null

    var isRead = false

    var isFromMe = false

    companion object : u_2<ChatMessageModel> {
        override val clazz: Class<ChatMessageModel> = ChatMessageModel::class.java

        const val ID_IN_PROGRESS = -2L

        const val ID_NOT_SENT = -1L

        // Индекс по умолчанию, если в комнате ещё нет неотправленных сообщений.
        const val MIN_NOT_SENT_INDEX = -3221225470L

        fun findAll(realm: Realm, roomId: Long): RealmResults<ChatMessageModel> {
            return realm.where(clazz)
                .equalTo("roomId", roomId)
                .sort("index", Sort.ASCENDING)
                .findAll()
        }

        fun findAllById(realm: Realm, id: Long): RealmResults<ChatMessageModel> {
            return realm.where(clazz)
                .equalTo("id", id)
                .sort("creationTime", Sort.ASCENDING)
                .findAll()
        }

        fun findAllByHash(realm: Realm, hash: String): RealmResults<ChatMessageModel> {
            return realm.where(clazz)
                .equalTo("hash", hash)
                .sort("creationTime", Sort.ASCENDING)
                .findAll()
        }

        fun findByHashAndTime(realm: Realm, hash: String, createdAt: Long): ChatMessageModel? {
            return realm.where(clazz)
                .equalTo("hash", hash)
                .equalTo("creationTime", createdAt)
                .findFirst()
        }

        fun findByHash(realm: Realm, hash: String): ChatMessageModel? {
            return realm.where(clazz)
                .equalTo("hash", hash)
                .findFirst()
        }

        /**
         * Returns the exact hash-and-time match if there is one, otherwise any message with the
         * same hash.
         */
        fun findByHashOrTime(realm: Realm, hash: String, createdAt: Long): ChatMessageModel? {
            return realm.where(clazz)
                .equalTo("hash", hash)
                .equalTo("creationTime", createdAt)
                .findFirst()
                ?: realm.where(clazz)
                    .equalTo("hash", hash)
                    .findFirst()
        }

        /**
         * Realm's max yields null when nothing matches, so a room with no not-sent messages gets
         * MIN_NOT_SENT_INDEX.
         */
        private fun getMaxNotSentIndex(realm: Realm, roomId: Long): Long {
            return realm.where(clazz)
                .equalTo("roomId", roomId)
                .equalTo("id", ID_NOT_SENT)
                .max("index")
                ?.toLong()
                ?: MIN_NOT_SENT_INDEX
        }

        /**
         * Returns the smallest index among the room's messages whose id is not ID_NOT_SENT, or 1
         * when there are none.
         */
        private fun getMaxSentIndex(realm: Realm, roomId: Long): Long {
            return realm.where(clazz)
                .equalTo("roomId", roomId)
                .notEqualTo("id", ID_NOT_SENT)
                .min("index")
                ?.toLong()
                ?: 1
        }

        /**
         * Example: messageId -1 in a room whose not-sent indices are -5 and -3 gives -3; any other
         * id, with sent indices 4 and 9, gives 4.
         */
        fun getFirstIndex(realm: Realm, roomId: Long, messageId: Long): Long {
            return when (messageId) {
                ID_NOT_SENT -> getMaxNotSentIndex(realm, roomId)
                else -> getMaxSentIndex(realm, roomId)
            }
        }

        /**
         * distinct("id") keeps one row per id, so duplicate copies of an incoming unread message
         * are counted once.
         */
        fun findAllUnread(realm: Realm, roomId: Long): RealmResults<ChatMessageModel> {
            return realm.where(clazz)
                .equalTo("roomId", roomId)
                .notEqualTo("isFromMe", true)
                .equalTo("isRead", false)
                .distinct("id")
                .findAll()
        }
    }
}
