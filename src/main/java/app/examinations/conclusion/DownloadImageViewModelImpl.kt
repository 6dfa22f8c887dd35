/*
 * Loads an examination record from Realm by id when the view model is built, and turns its
 * external data into a DownloadState. The initial lookup and every later Realm change of that
 * record dispatch an ExaminationLoaded event, and the reducer maps the event's status and fields
 * to a state. A Refresh event launches a new data request, and a failed request dispatches
 * ExternalDataRetry. The change listener must exist before init registers it, and onCleared
 * unregisters it.
 */
package app.examinations.conclusion

import androidx.lifecycle.viewModelScope
import app.examinations.conclusion.ExamExternalDataViewModelBase.Effect.DismissEffect
import app.examinations.conclusion.ExamExternalDataViewModelBase.Effect.NavigateBackEffect
import app.examinations.conclusion.ExamExternalDataViewModelBase.ExamExternalDataEvent
import app.examinations.conclusion.ExamExternalDataViewModelBase.ExamExternalDataEvent.OnExternalDataReady as ExaminationLoaded
import app.examinations.conclusion.ExamExternalDataViewModelBase.ExamExternalDataEvent.ExternalDataRetry
import app.examinations.externaldata.ExternalDataSource
import app.examinations.externaldata.ExternalDataStatus
import app.examinations.externaldata.ExternalDataStatusMapper
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import io.realm.Realm
import io.realm.RealmChangeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ondoc.data.models.ExaminationModel

internal class DownloadImageViewModelImpl(
    private val realm: Realm,
    private val requestExternalData: ExternalDataSource,
    private val medicalDataId: Long,
) : ExamExternalDataViewModelBase(
    initialState = DownloadState.Empty
), Loggable by LoggerFactory.create() {

    /**
     * Keeps the managed model so onCleared can remove the listener; it stays null when no record
     * matches the id.
     */
    private var examination: ExaminationModel? = null

    /**
     * Re-dispatches on each Realm change of the model, so the screen state follows updates made
     * elsewhere.
     */
    private val changeListener = object : RealmChangeListener<ExaminationModel> {
        override fun onChange(model: ExaminationModel) {
            dispatch(ExaminationLoaded(model.externalData))
        }
    }

    /**
     * The lookup runs inside a transaction; if anything throws, an open transaction is cancelled
     * before rethrowing, so the realm is not left mid-transaction.
     */
    private fun loadExamination(medicalDataId: Long) {
        val model = try {
            realm.beginTransaction()
            val found = ExaminationModel.findById(realm, medicalDataId)
            realm.commitTransaction()
            found
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
        examination = model
        // When no record is found, no listener is registered and the state stays Empty.
        model?.addChangeListener(changeListener)
        // Dispatches the current data at once, without waiting for a change notification.
        model?.let { dispatch(ExaminationLoaded(it.externalData)) }
    }

    /**
     * Only failure is handled here: it is logged and turned into ExternalDataRetry, and a success
     * dispatches nothing from this method.
     */
    fun requestNewLink(): Job = viewModelScope.launch {
        requestExternalData.requestExternalData(medicalDataId).onFailure {
            Logger2.error(loggerTag, it, "Failed to request external data")
            dispatch(ExternalDataRetry)
        }
    }

    /**
     * Returns the next state for each event; some branches also emit effects or start work as side
     * effects.
     */
    override val reducer = { state: DownloadState, event: ExamExternalDataEvent ->
        when (event) {
            ExternalDataLoad -> state
            ExternalDataCancel -> state.also {
                emitEffect(DismissEffect)
            }

            // Retry sets Expired whatever the current state is, and asks the screen to navigate
            // back.
            ExternalDataRetry -> DownloadState.Ready.Expired.also {
                emitEffect(NavigateBackEffect)
            }

            // The state shows Requested at once while the request runs in the background.
            ExternalDataRefresh -> {
                requestNewLink()
                DownloadState.Unavailable.Requested
            }

            // Confirm only toggles password visibility in CanDownload; in any other state it logs
            // and keeps the state.
            ExternalDataConfirm -> if (state is DownloadState.Ready.CanDownload) {
                state.copy(
                    isPasswordVisible = !state.isPasswordVisible
                )
            } else {
                Logger2.warn(loggerTag, "Invalid state: user mustn't be able to toggle the visibility in the state: $state")
                state
            }

            is ExaminationLoaded -> {
                val data = event.data
                if (data == null) {
                    DownloadState.Empty
                } else {
                    // A status the mapper cannot recognise returns null and falls back to Empty.
                    val status = ExternalDataStatusMapper.map(data.status)
                    when (status) {
                        null -> DownloadState.Empty
                        ExternalDataStatus.REQUESTED -> DownloadState.Unavailable.Requested
                        ExternalDataStatus.UNAVAILABLE -> DownloadState.Unavailable.Unavailable
                        ExternalDataStatus.EXPIRED -> DownloadState.Ready.Expired
                        ExternalDataStatus.ACTUAL -> {
                            val expireAt = data.expireAt
                            // A missing password becomes an empty string, but a missing expireAt
                            // or url gives Empty; for example, ACTUAL with a url and no expireAt
                            // logs a warning and yields Empty.
                            val password = data.password ?: ""
                            val url = data.url
                            when {
                                expireAt == null -> {
                                    Logger2.warn(loggerTag, "Missing required field \"expireAt\" for model with id: ${data.id}")
                                    DownloadState.Empty
                                }

                                url == null -> {
                                    Logger2.warn(loggerTag, "Missing required field \"url\" for model with id: ${data.id}")
                                    DownloadState.Empty
                                }

                                else -> {
                                    // Visibility starts hidden, so every reload hides the password
                                    // again.
                                    DownloadState.Ready.CanDownload(
                                        expirationDate = expireAt,
                                        password = password,
                                        isPasswordVisible = false,
                                        link = url,
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    // Placed after the listener so it is already created when registered.
    init {
        // If loadExamination throws, construction of the view model fails.
        loadExamination(medicalDataId)
    }

    /**
     * Removing the listener stops Realm callbacks from dispatching into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        examination?.removeChangeListener(changeListener)
        examination = null
    }

}
