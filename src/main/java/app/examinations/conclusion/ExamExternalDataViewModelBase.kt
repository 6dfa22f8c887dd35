/*
 * Declares the event and effect types of a separate store over DownloadState for
 * ExamExternalDataModel data; further events of this type are declared in their own files.
 */
package app.examinations.conclusion

import me.ondoc.data.models.ExamExternalDataModel
import app.store.BaseStore2

abstract class ExamExternalDataViewModelBase(
    initialState: DownloadState,
) : BaseStore2<
        DownloadState,
        ExamExternalDataViewModelBase.ExamExternalDataEvent,
        ExamExternalDataViewModelBase.Effect>(
    initialState = initialState
) {

    sealed interface ExamExternalDataEvent {

        data class OnExternalDataReady(
            val data: ExamExternalDataModel?,
        ) : ExamExternalDataEvent

        object ExternalDataRetry : ExamExternalDataEvent
    }

    sealed interface Effect {

        object DismissEffect : Effect

        object NavigateBackEffect : Effect
    }
}
