/*
 * Stores chat authors, messages and rooms in Realm, each by overwriting the fields of a stored or
 * newly created row. A message is matched by hash, optionally together with its timestamp. Its
 * index can be derived from the room's first index, and its creation time is bumped until no
 * message with another id and hash uses it. A message with several files is split into a chain of
 * one-file messages, which recursive calls store. Rooms cache their last message after tagging it
 * with the room id.
 */
package app.cache

import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.AuthorModel
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.FileModel
import app.datetime.DateTimeHelper

// first creation time, starting at the model's own, not used by a message with another id and hash
private fun Realm.findFreeCreationTime(model: ChatMessageModel): Long {
    // Example: with other messages at 1000 and 1001 and a model time of 1000, the loop returns
    // 1002. Rows that share this message's id or hash are not counted, since both inequality
    // conditions must hold.
    var creationTime = model.creationTime

    while (where(ChatMessageModel.clazz)
            .notEqualTo("id", model.id)
            .notEqualTo("hash", model.hash)
            .equalTo("creationTime", creationTime)
            .findAll()
            .isNotEmpty()
    ) {
        creationTime++
    }

    return creationTime
}

// copy author model to db
internal fun Realm.copyAuthor(model: AuthorModel): AuthorModel {
    // find or create
    return AuthorModel.findOrCreate(this, model.id).apply {
        name = model.name
        surname = model.surname
        patronymic = model.patronymic
        photo = model.photo?.cacheOrNullIn(this@copyAuthor)
    }
}

// chat message
// copy chat message model to db

internal fun Realm.copyChatMessage(model: ChatMessageModel) = copyChatMessageByKey(model, byHashAndTime = true)

internal fun Realm.copyChatMessageByKey(model: ChatMessageModel, byHashAndTime: Boolean): ChatMessageModel {
    // find or create
    val time = if (model.createdAt.isNotEmpty()) {
        // A non-empty createdAt that cannot be parsed throws here because of the !! operator. The
        // lookup time is taken before cacheTransform runs.
        DateTimeHelper.instance.parseIsoDateTime(model.createdAt)!!.time
    } else {
        model.creationTime
    }

    val dbModel = (
            if (!byHashAndTime)
                ChatMessageModel.findByHash(this, model.hash)
            else
                ChatMessageModel.findByHashAndTime(this, model.hash, time)
            ) ?: ChatMessageModel.`new`(this)

    //cache transform
    model.cacheTransform()
    // Long.MIN_VALUE marks an unknown index, and the message is then placed just before the room's
    // first index; for example, a first index of 10 gives 9.
    val index = if (model.index == Long.MIN_VALUE)
        ChatMessageModel.getFirstIndex(this, model.roomId, model.id) - 1
    else model.index

    // set values
    dbModel.apply {
        id = model.id
        hash = model.hash
        this.index = index
        roomId = model.roomId
        createdAt = model.createdAt
        // Derived from the incoming creationTime, not from the lookup time computed above.
        creationTime = findFreeCreationTime(model)
        isFromMe = model.isFromMe
        isRead = model.isRead
        text = model.text

        author = model.author?.cacheOrNullIn(this@copyChatMessageByKey)

        val files = model.files
        if (!files.isNullOrEmpty()) {
            this.files = RealmList(
                model.files!!.first()
                    .cacheIn(this@copyChatMessageByKey)
            )
            // the remaining files go into a separate message before this one
            if (files.size > 1) {
                // Each recursive level keeps one file and passes the rest on. So three files at
                // index 5 and creation time 100 become messages at indexes 5, 4 and 3, with
                // requested times 100, 101 and 102 before findFreeCreationTime adjusts them.
                val rest = ChatMessageModel().apply {
                    id = model.id
                    hash = model.hash
                    this.index = index - 1
                    roomId = model.roomId
                    creationTime = model.creationTime + 1
                    isFromMe = model.isFromMe
                    isRead = model.isRead
                    this.files = RealmList<FileModel>().also {
                        it.addAll(files.subList(1, files.size))
                    }
                    this.author = model.author
                }
                copyChatMessageByKey(rest, true)
            }
        } else {
            // An empty file list is stored as null, the same as a missing one.
            this.files = null
        }
    }

    return dbModel
}

// chat room
// copy chat room model to db

internal fun Realm.copyChatRoom(model: ChatRoomModel): ChatRoomModel {
    // find or create
    val dbModel = ChatRoomModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform()

    // set values
    dbModel.apply {
        id = model.id
        type = model.type
        // A null lastMessageAt is stored as an empty string.
        lastMessageAt = model.lastMessageAt ?: ""
        lastMessageTime = model.lastMessageTime
        unreadCount = model.unreadCount
        isAnonymous = model.isAnonymous
        isBlockedByMe = model.isBlockedByMe
        alertNotification = model.alertNotification?.cacheOrNullIn(this@copyChatRoom)
        notificationsEnabled = model.notificationsEnabled
        notificationsRejectedUntil = model.notificationsRejectedUntil

        // This mutates the incoming message so that its cached copy carries this room's id.
        model.lastMessage?.roomId = model.id
        lastMessage = model.lastMessage?.cacheOrNullIn(this@copyChatRoom)

        patient = model.patient?.cacheOrNullIn(this@copyChatRoom)

        doctor = model.doctor?.cacheOrNullIn(this@copyChatRoom)

        clinic = model.clinic?.cacheOrNullIn(this@copyChatRoom)

        isArchived = model.isArchived

        isChatAvailable = model.isChatAvailable
    }

    return dbModel
}
