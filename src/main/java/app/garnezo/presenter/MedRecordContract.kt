package app.garnezo.presenter

import app.mvp.LoadingView
import app.mvp.TaggedPresenter

/** Contract of the presenters that show a single medical record. */
interface MedRecordContract<View : LoadingView> :
    TaggedPresenter<View>, RecordSelectionView, MedicalDataIdReceiver, MedicalRecordIdReceiver,
    EmptyStateView {
    fun sendArgs()
    fun canEditEvents(): Boolean
}
