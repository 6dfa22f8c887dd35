/*
 * Sends text and files to the current room through the repository, and every request reports to
 * one inner subscriber type. Each send method branches on the room id: a positive id takes one
 * repository call and any other id takes another, so setChatRoom must run first to reach the
 * positive path. A successful result carries a room id, which the view is asked to open.
 * Completion is logged to analytics, and mapped errors are shown.
 */
package chat3

import analytics.Analytics
import android.content.ContentResolver
import android.net.Uri
import app.mvp.PresenterExtensions
import app.realm.cache.ChatMessageRepository
import app.realm.safeTransaction
import app.rx.SubscriptionManager
import app.socket2.CardFieldErrors
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import io.realm.getDefaultRealm
import java.io.File
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.FileModel
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class ChatSendPresenter<View : ChatSendView>(
        private val usecases: ChatMessageRepository,
        processor: SubscriptionManager
) : PresenterExtensions<View>(processor), ChatSendTag<View> {

    private var roomId: Long = -1

    inner class RoomIdSubscriber : Subscriber<Long> {
        override fun onSubscribe(s: Subscription?) {
            // Demand is unbounded, so every emitted room id is delivered.
            s?.request(Long.MAX_VALUE)
        }

        override fun onNext(result: Long) {
            view?.openRoomAfterSend(result)
        }

        override fun onComplete() {
            Analytics.log("Chat message send")
        }

        override fun onError(e: Throwable) {
            // Errors that extractError maps to null are dropped without telling the view.
            val error = extractError(e)
            if (error != null) {
                view?.showError(error)
            }
        }
    }

    fun deleteMessageByHash(messageHash: String) {
        // Opens and closes its own Realm instance and removes every message with that hash in one
        // transaction.
        getDefaultRealm().use { realm ->
            realm.safeTransaction {
                val message = ChatMessageModel.findAllByHash(realm, messageHash)
                message.deleteAllFromRealm()
            }
        }
    }

    fun sendFile(file: File) {
        if (roomId > 0) {
            subscribe(usecases.sendFileBatch(roomId, listOf(file)), RoomIdSubscriber())
        } else {
            subscribe(usecases.sendFileList(roomId, listOf(file)), RoomIdSubscriber())
        }
    }

    fun sendFileFromUri(targetDir: File, fileUri: Uri, contentResolver: ContentResolver) {
        if (roomId > 0) {
            subscribe(usecases.shareFileFromUri(roomId, targetDir, fileUri, contentResolver), RoomIdSubscriber())
        } else {
            subscribe(usecases.saveFileFromUri(roomId, targetDir, fileUri, contentResolver), RoomIdSubscriber())
        }
    }

    fun resendFile(file: FileModel) {
        if (roomId > 0) {
            subscribe(usecases.attachFileMessage(roomId, file), RoomIdSubscriber())
        } else {
            subscribe(usecases.sendFileMessage(roomId, file), RoomIdSubscriber())
        }
    }

    fun sendText(text: String?) {
        // Null or empty text never reaches the repository; the view gets an empty-message error
        // instead.
        if (text != null && text.isNotEmpty()) {
            if (roomId > 0) {
                subscribe(usecases.sendTextMessage(roomId, text), RoomIdSubscriber())
            } else {
                subscribe(usecases.saveDraftMessage(roomId, text), RoomIdSubscriber())
            }
        } else {
            view?.showError(ApiException2(CardFieldErrors.emptyMessage(DefaultErrorHolder)))
        }
    }

    fun retryMessage(messageHash: String) {
        if (roomId > 0) {
            subscribe(usecases.getMessageByHash(roomId, messageHash), RoomIdSubscriber())
        } else {
            subscribe(usecases.deleteMessage(roomId, messageHash), RoomIdSubscriber())
        }
    }

    override fun setChatRoom(roomId: Long) {
        // Only the id is stored; nothing is sent or reloaded.
        this.roomId = roomId
    }
}
