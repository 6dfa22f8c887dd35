/*
 * Presents one room's messages from the local Realm store and handles actions on them. setChatRoom
 * must run before the list is used, because it builds the results that getResults returns. Loading
 * runs only for a positive room id. Read marks go to the repository as subscriptions. openFile
 * looks the file up locally and sends images to a gallery and other files to a download.
 */
package chat3

import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.realm.cache.ChatMessageRepository
import app.rx.LoggingSubscriber
import app.rx.SubscriptionManager
import io.realm.RealmResults
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.getDownloadFileName
import me.ondoc.patient.data.models.getOriginalUri
import me.ondoc.patient.data.models.getThumbUri

class ChatMessagesPresenter<T : ChatMessageFilesView>(
        private val usecases: ChatMessageRepository,
        processor: SubscriptionManager
) : ItemPresenter<ChatMessageModel, T>(processor), Loadable<ChatMessageModel, T>, TaggedPresenter<T>, ChatRoomBinder {

    private var roomId: Long = -1

    override val pageSize = 40
    @get:JvmName("resultsOf")
    lateinit var results: RealmResults<ChatMessageModel>

    override fun getResults(): RealmResults<ChatMessageModel> = results

    override fun buildLoadRequest(withOffset: Boolean) = usecases.getUnreadMessageCount(roomId, withOffset)

    override fun loadData(withOffset: Boolean) {
        if (roomId > 0) {
            super.loadData(withOffset)
        }
    }


    override fun setChatRoom(roomId: Long) {
        val oldRoomId = this.roomId
        this.roomId = roomId
        // A value of -1 means no room has been set yet, so the first call only builds the results.
        // Going from room 5 to room 7 removes the change listener from the old results, adds it to
        // the new results and pushes them to the view.
        val isChanged = oldRoomId != -1L && oldRoomId != roomId
        if (isChanged) {
            results.removeChangeListener(changeListener)
        }
        results = ChatMessageModel.findAll(realm, roomId)
        if (isChanged) {
            results.addChangeListener(changeListener)
            view?.setItems(results)
        }
    }

    fun markRead(messageId: Long) {
        val message = ChatMessageModel.findAllById(realm, messageId).firstOrNull()
        // Only a message that is found locally and is still unread triggers a request.
        if (message != null && !message.isRead) {
            subscribe(usecases.markMessageRead(messageId, roomId), LoggingSubscriber(loggerTag))
        }
    }

    /**
     * The other side read the room's messages: they are loaded again, and their read marks come
     * with them.
     */
    fun markAsRead(roomId: Long) {
        if (roomId == this.roomId) loadData(false)
    }

    fun openFile(fileId: Long) {
        val file = FileModel.findById(realm, fileId) ?: return
        if (file.type == "image") {
            // TODO: currently open image only
            view?.showImageGallery(longArrayOf(fileId), fileId)
        } else {
            // The original file address wins and the thumbnail is the fallback; with neither,
            // nothing is shown.
            val fileUrl = file.getOriginalUri() ?: file.getThumbUri()
            if (fileUrl != null) {
                view?.showFileDownload(file.getDownloadFileName(), fileUrl)
            }
        }
    }
}
