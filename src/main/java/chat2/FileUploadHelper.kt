/*
 * Copies a content Uri into a temporary file and uploads files to a target, caching the resulting
 * FileModel. uploadFiles chains the copy, upload and caching steps, while uploadFile skips the
 * copy for a file already on disk.
 */
package chat2

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import app.cache.ModelCacher
import app.files.copyUriToFile
import app.files.createFilePart
import app.realm.cache.withIoSchedulers
import seldeza.ApiException2
import io.reactivex.Flowable
import java.io.File
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.patient.data.PatientEndpoints

/** Copies picked files and uploads them; callers call it as FileUploadHelper.x(...). */
object FileUploadHelper {
    @SuppressLint("Recycle")
    fun copyToTempFilesAsync(
        targetDir: File,
        fileUri: Uri,
        contentResolver: ContentResolver
    ): Flowable<List<File>> {
        return Flowable
            .fromCallable {
                // Any failure while copying is rethrown as ApiException2(1550), so callers see
                // that one error type instead of the original cause.
                try {
                    listOf(copyUriToFile(targetDir, fileUri, contentResolver))
                } catch (e: Throwable) {
                    throw ApiException2(1550)
                }
            }
    }

    fun uploadFileList(
        endpoints: PatientEndpoints,
        target: FileUploadTarget,
        fileList: List<File>
    ): Flowable<List<FileModel>> {
        // Each file becomes a part and is uploaded through flatMap, so uploads may overlap and
        // results may arrive out of input order; toList emits one list when all finish, an empty
        // list for no files, and fails if any upload fails.
        return Flowable
            .fromIterable(fileList)
            .map {
                it.createFilePart()
            }
            .flatMap {
                endpoints.uploadFile(
                    target.toRequestBody(),
                    it
                )
            }
            .toList()
            .toFlowable()
    }

    fun uploadFiles(
        host: FileUploadHost,
        target: FileUploadTarget,
        targetDir: File,
        fileUri: Uri,
        contentResolver: ContentResolver
    ): Flowable<FileModel> {
        // single() throws unless exactly one model came back, and caching runs before the mapped
        // model is emitted.
        return copyToTempFilesAsync(targetDir, fileUri, contentResolver)
            .flatMap { uploadFileList(host.endpoints, target, it) }
            .doOnNext { ModelCacher.cacheInNewTransaction(it.single()) }
            .map { it.single() }
            .withIoSchedulers()
    }

    fun uploadFile(
        host: FileUploadHost,
        target: FileUploadTarget,
        file: File
    ): Flowable<FileModel> {
        return uploadFileList(host.endpoints, target, listOf(file))
            .doOnNext { ModelCacher.cacheInNewTransaction(it.single()) }
            .map { it.single() }
            .withIoSchedulers()
    }
}
