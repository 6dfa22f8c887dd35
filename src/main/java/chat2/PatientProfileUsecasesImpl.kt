/*
 * Wraps the patient profile endpoints in Flowables that cache each returned model through
 * ModelCacher and usually emit only its id. Each chain ends with withIoSchedulers.
 * exportPatientData has two paths: with a local file it uploads the file, sets it as the user's
 * photo and then edits the profile; without one it edits the profile directly. count merges a
 * profile with its barcode before caching.
 */
package chat2

import android.content.ContentResolver
import app.cache.ModelCacher
import app.patient.mapping.PatientVerificationInteractor
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.f1_2
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalPatientUserModel
import me.ondoc.patient.data.PatientEndpoints
import patient.PatientVerification
import java.io.File

class PatientProfileUsecasesImpl(
    private val endpoints: PatientEndpoints,
    private val patientInteractor: PatientVerificationInteractor,
) : PatientVerificationService {
    override fun submitPatientVerification(patientVerification: PatientVerification): Flowable<Long> {
        // fromCallable defers the work until subscription. runBlocking then blocks the subscribing
        // thread until the suspending update finishes. getOrThrow rethrows a failed result, so it
        // reaches subscribers as onError.
        return Flowable.fromCallable { runBlocking { patientInteractor.updatePatientVerification(patientVerification) }.getOrThrow() }
            .map { it.id }.withIoSchedulers()
    }

    override fun getPatient(): Flowable<PatientModel> {
        // Unlike the other methods here, this one emits the whole cached model rather than its id.
        return endpoints
            .getUserProfile()
            .doOnNext { ModelCacher.cacheInNewTransaction(it) }
            .withIoSchedulers()
    }

    override fun exportPatientData(
        userId: Long,
        user: LocalPatientUserModel,
        targetDir: File,
        contentResolver: ContentResolver
    ): Flowable<Long> {
        // On this path the first uploaded file becomes the user's photo. An empty upload result
        // would fail the stream at first(). The stream emits the userId argument, not the id from
        // the server response.
        return if (user.fileUri != null) {
            FileUploadHelper
                .uploadFileList(
                    endpoints = endpoints,
                    target = FileUploadTarget.GENERIC_IMAGE,
                    fileList = listOf(File(user.fileUri!!.path)),
                )
                .map { it.first() }
                .map { user.apply { photo = LocalFileModel(it) } }
                .flatMap { endpoints.editUserProfile(it.toRequestModel()) }
                .doOnNext { updatedUser ->
                    f1_2.a().use { realm ->
                        try {
                            // The transaction is opened by hand because cacheModel takes the realm
                            // directly. It is committed only if caching succeeds.
                            realm.beginTransaction()
                            ModelCacher.cacheModel(realm, updatedUser)
                            realm.commitTransaction()
                        } catch (e: Throwable) {
                            // Roll back the open transaction before the realm is closed
                            if (realm.isInTransaction) {
                                realm.cancelTransaction()
                            }
                            // Rethrowing after the rollback sends the failure downstream as
                            // onError instead of hiding it.
                            throw e
                        }
                    }
                }
                .map { userId }
                .withIoSchedulers()
        } else {
            // With no file to upload, the profile is edited as it is, and the id from the server
            // response is emitted.
            endpoints.editUserProfile(user.toRequestModel())
                .doOnNext {
                    ModelCacher.cacheInNewTransaction(it)
                }
                .map { it.id }
                .withIoSchedulers()
        }
    }

    override fun getPromoCodes(): Flowable<String> {
        // A null clinicCode becomes an empty string, because RxJava streams cannot emit null.
        return endpoints.getPromoCodes()
            .map { it.clinicCode ?: "" }
            .withIoSchedulers()
    }

    override fun getUserProfile(): Flowable<Long> {
        return endpoints.getOwner()
            .doOnNext { ModelCacher.cacheInNewTransaction(it) }
            .map { it.id }
            .withIoSchedulers()
    }

    override fun count(): Flowable<Long> {
        // zip pairs the nth profile with the nth barcode and emits only once both have arrived.
        // The profile is changed in place before it is cached.
        return Flowable.zip(
            endpoints.getUserProfile(),
            endpoints.getBarcode(),
            // Attaches the barcode to the loaded profile
            { profile, barcodeResponse -> profile.apply { barCode = barcodeResponse.barcode } },
        )
            .doOnNext { ModelCacher.cacheInNewTransaction(it) }
            .map { it.id }
            .withIoSchedulers()
    }

    override fun verifyPolisOms(number: String): Flowable<Unit> {
        // The response body is dropped, so subscribers only see success or an error.
        return endpoints.verifyPolisOms(number)
            .map { Unit }
            .withIoSchedulers()
    }

}
