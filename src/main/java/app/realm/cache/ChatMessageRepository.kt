/*
 * Declares the chat-message operations for a room given by roomId: sending text, files singly, as
 * a list or as a batch, marking reads, deleting by message hash, drafts, typing signals and unread
 * counts. Most calls emit a Long; calls with nothing to return emit Unit, and counts emit Int.
 */
package app.realm.cache

import android.content.ContentResolver
import android.net.Uri
import io.reactivex.Flowable
import me.ondoc.data.models.FileModel
import java.io.File

interface ChatMessageRepository {

    fun sendTextMessage(roomId: Long, text: String): Flowable<Long>

    fun sendFileList(roomId: Long, files: List<File>): Flowable<Long>

    fun sendFileBatch(roomId: Long, files: List<File>): Flowable<Long>

    fun sendFileMessage(roomId: Long, file: FileModel): Flowable<Long>

    fun attachFileMessage(roomId: Long, file: FileModel): Flowable<Long>

    /**
     * Takes the message id before roomId, the reverse of the other methods, so positional callers
     * must keep this order.
     */
    fun markMessageRead(message: Long, roomId: Long): Flowable<Unit>

    fun getMessageByHash(roomId: Long, messageHash: String): Flowable<Long>

    fun deleteMessage(roomId: Long, messageHash: String): Flowable<Long>

    /**
     * Needs both the content Uri and the ContentResolver that opens it, plus a target directory.
     */
    fun saveFileFromUri(roomId: Long, targetDir: File, fileUri: Uri, contentResolver: ContentResolver): Flowable<Long>

    fun shareFileFromUri(roomId: Long, targetDir: File, fileUri: Uri, contentResolver: ContentResolver): Flowable<Long>

    fun saveDraftMessage(roomId: Long, text: String): Flowable<Long>

    fun iAmTyping(roomId: Long): Flowable<Unit>

    fun getUnreadMessageCount(roomId: Long, withOffset: Boolean): Flowable<Int>
}
