/*
 * Prepares a video consultation for one event and opens the call. setEventId must come first,
 * because it stores the id and loads the event and patient from Realm. loadVideoSession then
 * fetches the video session and the doctor's chat room together, and its zip step stores the chat
 * id and whichever Melbevex or Livekit credentials came back. When that flow completes, onComplete
 * fills in the user and doctor ids. It then either starts the call at once, when auto-start
 * applies and the start time has been reached, or shows the doctor's details. goToCall prefers
 * Livekit over Melbevex.
 */
package ui.chat

import app.bootstrap.DependencyAccess
import app.datetime.DateTimeHelper
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.log
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlowable
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.reactivex.Flowable
import io.realm.defaultRealmLazy
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.VideoCallNotificationModel
import me.ondoc.data.models.response.LivekitSession
import me.ondoc.data.models.response.MelbevexSession
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.getOriginalUri
import me.ondoc.patient.data.models.originalUri
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.thumbUri
import java.util.Date

class VideoCallPresenter<View : VideoCallView>(
        processor: SubscriptionManager,
        userLoggedIdProvider: UserIdSource
) : BaseSingleObservableRxPresenter<View, Unit>(processor), VideoCallContract<View>, Loggable by LoggerFactory.create() {

    /**
     * Stays -1 until setEventId runs, and loadVideoSession requests the session for whatever value
     * is stored here.
     */
    private var eventId: Long = -1
    /**
     * Set by setAutoStart and cleared after one automatic launch in onComplete.
     */
    private var autoStart: Boolean = false

    private val endpoints: PatientEndpoints
    /**
     * Created in the zip step with the chat id and then given the user and doctor ids in
     * onComplete; goToCall does nothing while it is null.
     */
    private var videoCallNotification: VideoCallNotificationModel? = null
    /**
     * Only one set of credentials is needed, and goToCall checks Livekit first.
     */
    private var melbevexSession: MelbevexSession? = null
    private var livekitSession: LivekitSession? = null
    private var sessionId: Long? = null
    private var event: EventModel? = null
    private var patient: PatientModel? = null

    private val userIdProvider: UserIdSource

    /**
     * The Realm instance is opened lazily on first use, which is in setEventId.
     */
    private val realm by defaultRealmLazy()

    init {
        this.endpoints = DependencyAccess.getPatientEndpoints()
        this.userIdProvider = userLoggedIdProvider
    }

    fun loadVideoSession() {
        // Uses the stored eventId, so setEventId must have run before this call.
        val videoSession = endpoints.getVideoSession(eventId)
        // A failed chat room lookup falls back to an empty model so the video session still loads
        val chatRoom = endpoints.getChatRoomByDoctor(event?.doctor?.id ?: -1)
            .onErrorReturn { ChatRoomModel() }

        // zip pairs the two streams' items. The combiner returns Unit, and its real output is the
        // fields it sets, which onComplete and goToCall read later.
        val subscription = Flowable.zip(
            videoSession,
            chatRoom
        ) { session, chatModel ->
            val model = VideoCallNotificationModel()
            model.connectionTypes = "video"
            model.chatId = chatModel.id
            videoCallNotification = model

            sessionId = session.id
            melbevexSession = session.melbevex
            livekitSession = session.livekit
        }

        // Runs on the I/O schedulers with this presenter receiving the flow's events, so the
        // finished result is handled in onComplete.
        addSubscription(
            subscribeFlowable(
                subscription.withIoSchedulers(),
                this
            )
        )
    }

    fun goToCall() {
        // Both values exist only once the zip step has run; until then the call returns without
        // doing anything.
        val videoCallNotification = videoCallNotification ?: return
        val sessionId = sessionId ?: return
        val livekitSession = livekitSession
        val melbevexSession = melbevexSession

        // When both credentials are present, Livekit is used.
        if (livekitSession != null) {
            view?.openLivekitCall(
                livekitSession = livekitSession,
                sessionId = sessionId,
                doctorId = videoCallNotification.doctorId,
                chatRoomId = videoCallNotification.chatId
            )
        } else if (melbevexSession != null) {
            view?.openMelbevexCall(
                melbevexSession = melbevexSession,
                sessionId = sessionId,
                doctorId = videoCallNotification.doctorId,
                chatRoomId = videoCallNotification.chatId
            )
        } else {
            log("goToCall()", "no known videochat credentials provided, can not launch videochat")
        }
    }

    /**
     * Each zipped item is Unit, because all the work happens in the zip combiner and in
     * onComplete.
     */
    override fun onNext(result: Unit) = Unit

    override fun onComplete() {
        super.onComplete()

        videoCallNotification?.let {
            it.userId = userIdProvider.userIdValue
            // Falls back to -1 when no doctor is loaded.
            it.doctorId = event?.doctor?.id ?: -1

            // event!! throws if setEventId found no event. A missing or unparsable start date
            // yields 0, which counts as already started.
            val videoStartTime = DateTimeHelper.parseIsoDateTime(event!!.startDate)?.time ?: 0L
            val currentTime = Date().time
            // For example, a 10:00 start checked at 10:05 gives -300000 ms, so auto-start can
            // fire; checked at 9:55 it gives +300000 ms and the details are shown instead.
            val delta = videoStartTime - currentTime
            // All three conditions must hold; otherwise the details screen is shown and the user
            // starts the call.
            if (isFirstStart && autoStart && delta <= 0) {
                goToCall()
                autoStart = false
                // Returning here skips showing the content and the doctor's details.
                return
            }

            view?.showContent()
            view?.showStartTime(event!!.startDate)
            event?.doctor?.let { doctorModel ->
                view?.showAvatar(doctorModel.thumbUri ?: doctorModel.originalUri)
                view?.showDoctorName(
                    doctorModel.name ?: "",
                    doctorModel.surname ?: "",
                    doctorModel.patronymic
                )
                // The event's name is what the view shows as the specialization.
                view?.showSpecialization(event?.name ?: "")
            }
        }
    }

    override fun setEventId(eventId: Long) {
        this.eventId = eventId

        // Each lookup runs in its own Realm transaction. On any error, an open transaction is
        // cancelled before the error is rethrown, so Realm is not left inside a transaction.
        event = try {
            realm.beginTransaction()
            val model = EventModel.findById(realm, eventId)
            realm.commitTransaction()
            model
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
        patient = try {
            realm.beginTransaction()
            // The patient is looked up by the logged-in user's id.
            val model = PatientModel.findById(realm, userIdProvider.userIdValue)
            realm.commitTransaction()
            model
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
    }

    fun setAutoStart(autoStart: Boolean) {
        // Takes effect only if it is set before loading completes, since onComplete reads it
        // there.
        this.autoStart = autoStart
    }

    override fun subscribe() {
        subscribeTo(getObservableId(), this)
    }

    override fun showError(error: Throwable) {
        // Errors are passed to the view unchanged.
        view?.showError(error)
    }
}
