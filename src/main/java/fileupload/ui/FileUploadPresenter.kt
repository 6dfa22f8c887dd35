/*
 * Uploads either a local File or content behind a Uri through FileUploadHelper and shows each
 * FileModel it produces. Both entry points turn progress on and store the request in observableId,
 * which subscribe2 reattaches to. Each emitted file goes to showUploadedFile as it arrives, and
 * progress ends on completion or error.
 */
package fileupload.ui

import android.content.ContentResolver
import android.net.Uri
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.FileUploadHelper
import chat2.PatientClinicsApi
import java.io.File
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget

class FileUploadPresenter<View: FileUploadView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, FileModel>(processor),
        FileUploadContract<View> {

    override fun showError(error: Throwable) {
        view?.onFileUploadProgress(false, error)
    }

    override fun subscribe2() {
        view?.onFileUploadProgress(true)
        subscribe(observableId, this)
    }


    override fun onComplete() {
        super.onComplete()
        view?.onFileUploadProgress(false)
    }

    /**
     * Runs for every emitted FileModel, before onComplete turns progress off.
     */
    override fun onNext(result: FileModel) {
        view?.showUploadedFile(result)
    }

    fun uploadFile(target: FileUploadTarget, file: File) {
        view?.onFileUploadProgress(true)
        // Starting a new upload overwrites observableId, so subscribe2 afterwards reattaches only
        // to the latest request.
        observableId = subscribeTo(
                FileUploadHelper.uploadFile(usecases, target, file),
                this)
    }

    fun uploadFileFromUri(target: FileUploadTarget, targetDir: File, fileUri: Uri, contentResolver: ContentResolver) {
        view?.onFileUploadProgress(true)
        observableId = subscribeTo(
                FileUploadHelper.uploadFiles(usecases, target, targetDir, fileUri, contentResolver),
                this)
    }
}
