/*
 * Drives the conclusion screen for one examination as a reducer-based store. A Realm lookup in
 * init attaches a change listener, and each change of the stored examination becomes an
 * OnExternalDataReady event. That event starts a status request whose result comes back as
 * OnStatusLoaded or OnFailedToLoad. The reducer computes the next ConclusionState and also
 * launches interactor calls in viewModelScope, so their results always return later as fresh
 * events.
 */
package app.examinations.conclusion

import androidx.lifecycle.viewModelScope
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionEffect.CloseEffect
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionEvent
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionEvent.OnExternalDataReady
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionEvent.OnFailedToLoad
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionEvent.OnRepeatRequest
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionEvent.OnStatusLoaded
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionEvent.Refresh
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionState
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionState.Conclusion
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionState.Error
import app.examinations.conclusion.ConclusionViewModelBase.ConclusionState.Idle
import domain.ConclusionInteractor
import io.realm.Realm
import io.realm.RealmChangeListener as s1_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import logging.logUnexpectedState
import me.ondoc.data.models.ExaminationModel
import app.network2.toReadableMessage

class ConclusionViewModel(
    private val realm: Realm,
    private val conclusionInteractor: ConclusionInteractor,
    private val medicalDataId: Long,
) : ConclusionViewModelBase(
    initialState = ConclusionState.Idle
), Loggable by LoggerFactory.create() {

    override val reducer: (state: ConclusionState, event: ConclusionEvent) -> ConclusionState =
        ConclusionReducer()

    /**
     * The managed Realm object that the listener is attached to, kept so onCleared can detach it;
     * it is null when no model matched the id, and again after clearing.
     */
    private var examination: ExaminationModel? = null

    private val listener = object : s1_2<ExaminationModel> {

        override fun onChange(model: ExaminationModel) {
            dispatch(OnExternalDataReady(model.externalData))
        }
    }

    init {
        loadExamination(
            medicalDataId = medicalDataId
        )
    }

    private inner class ConclusionReducer : (ConclusionState, ConclusionEvent) -> ConclusionState {

        override fun invoke(
            state: ConclusionViewModelBase.ConclusionState,
            event: ConclusionViewModelBase.ConclusionEvent,
        ): ConclusionViewModelBase.ConclusionState {
            return when (event) {
                is SendConclusion -> {
                    sendConclusion()
                    state
                }
                is OnStatusLoaded -> {
                    // A fresh status replaces the one shown in Conclusion, and from Idle it builds
                    // the first Conclusion; in Error it is only logged as unexpected.
                    when (state) {
                        is Conclusion -> {
                            state.copy(
                                conclusion = event.conclusionModel,
                            )
                        }
                        is Error ->
                            logUnexpectedState(state, event)
                        Idle ->
                            Conclusion(
                                conclusion = event.conclusionModel
                            )
                    }
                }
                is OnExternalDataReady -> {
                    // Any change of the examination triggers an immediate status request; zero
                    // means the coroutine does not wait before calling the interactor.
                    requestStatus(0)
                    state
                }
                is OnFailedToLoad -> {
                    // A failure while a conclusion is shown closes the screen through CloseEffect
                    // and keeps the state; from Idle or Error it becomes an Error with the
                    // readable message.
                    when (state) {
                        is Conclusion -> {
                            // TODO proper error handle
                            emit(CloseEffect)
                            state
                        }
                        is Error ->
                            Error(
                                event.error.toReadableMessage()
                            )
                        Idle ->
                            Error(
                                event.error.toReadableMessage()
                            )

                    }
                }
                Refresh -> {
                    when (state) {
                        Idle,
                        is Error -> logUnexpectedState(state, event)
                        is Conclusion -> {
                            // Drops back to Idle before re-requesting, so the returned status goes
                            // through the Idle branch of OnStatusLoaded and builds a new
                            // Conclusion.
                            Idle.also {
                                requestStatus(0)
                            }
                        }
                    }
                }
                is OnRepeatRequest -> {
                    when (state) {
                        Idle,
                        is Error -> logUnexpectedState(state, event)
                        is Conclusion -> {
                            // Polls again after the event's delay in milliseconds, so
                            // OnRepeatRequest(3000) waits three seconds before the next request;
                            // the state stays unchanged until the result arrives.
                            requestStatus(event.delay)
                            state
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        examination?.removeChangeListener(listener)

        examination = null
    }

    private fun loadExamination(
        medicalDataId: Long,
    ) {
        val model: ExaminationModel?
        try {
            // The lookup runs inside a write transaction; on any throwable an open transaction is
            // cancelled before rethrowing, so Realm is not left mid-transaction.
            realm.beginTransaction()
            model = ExaminationModel.findById(realm, medicalDataId)
            realm.commitTransaction()
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }

        examination = model

        // The listener is attached only when a model was found; with no match, examination changes
        // never produce OnExternalDataReady.
        examination?.addChangeListener(listener)
    }

    private fun requestStatus(
        waitMS: Long,
    ) = viewModelScope.launch {
        delay(waitMS)

        conclusionInteractor.requestConclusionStatus(
            medicalDataId = medicalDataId,
        )
            .onSuccess {
                val conclusionModel = it
                dispatch(
                    OnStatusLoaded(
                        conclusionModel = conclusionModel,
                    )
                )
            }
            .onFailure {
                logError(loggerTag, it, "Failed to request conclusion status")
                // Whether this closes the screen or shows the error depends on the current state.
                dispatch(OnFailedToLoad(it))
            }
    }

    /**
     * A successful send dispatches Refresh, which from Conclusion resets to Idle and requests the
     * status again; a failure goes through the same OnFailedToLoad handling as a failed status
     * request.
     */
    private fun sendConclusion() = viewModelScope.launch {
        conclusionInteractor.sendConclusionByEmail(
            medicalDataId = medicalDataId,
        )
            .onSuccess {
                dispatch(Refresh)
            }
            .onFailure {
                logError(loggerTag, it, "Failed to send conclusion on email")
                dispatch(OnFailedToLoad(it))
            }
    }
}
