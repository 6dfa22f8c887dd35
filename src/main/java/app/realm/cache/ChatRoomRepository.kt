/*
 * Declares room moderation (block, unblock, report with reason and text), a lookup by room id, and
 * the unread room count.
 */
package app.realm.cache

import io.reactivex.Flowable

interface ChatRoomRepository {

    fun blockChatRoom(roomId: Long): Flowable<Unit>

    fun unblockChatRoom(roomId: Long): Flowable<Unit>

    fun reportChatRoom(roomId: Long, reason: String, text: String): Flowable<Unit>

    fun getChatRoomById(roomId: Long): Flowable<Long>

    fun getUnreadChatRoomCount(withOffset: Boolean): Flowable<Int>
}
