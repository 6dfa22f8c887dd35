/*
 * Builds the clinic chats screen from five delegate presenters, each typed to ClinicChatsFragment
 * and built from the constructor's dependencies. The room list, starter and archive delegates
 * share the same usecases and processor. When the view is ready, the parent step runs first and
 * then the count delegate refreshes.
 */
package chatlist

import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.feed.NorneLinCountPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat.ChatArchivePresenter
import chat.ChatTargetsPresenter
import chat2.PatientClinicsApi

/**
 * The clinic chats list: the rooms, starting a chat, archiving a room and the user's clinics count.
 */
class ClinicChatsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
    settingsStore: PatientClinicsApi,
    subscriptions: SubscriptionManager,
) : ErrorHandlingPresenter<ClinicChatsFragment>() {
    val chatRoomsDelegate = ChatRoomListPresenter<ClinicChatsFragment>(usecases, processor)
    val starterDelegate = RenmeRixRoomPresenterImpl<ClinicChatsFragment>(userLoggedIdProvider, usecases, processor)
    val addChatDelegate = ChatTargetsPresenter<ClinicChatsFragment>(userLoggedIdProvider)
    val archiveChatRoomDelegate = ChatArchivePresenter<ClinicChatsFragment>(usecases, processor)
    /**
     * Takes subscriptions and settingsStore, which are passed in separately from processor and
     * usecases.
     */
    val norneLinCountDelegate = NorneLinCountPresenter<ClinicChatsFragment>(subscriptions, settingsStore)

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Runs on every start, whatever isFirstStart is.
        norneLinCountDelegate.refresh()
    }
}
