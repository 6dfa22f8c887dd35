package files.upload

import app.clinic.FileModel2
import app.extensions.getMimeType
import app.network2.BaseUseCase
import java.io.File
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.patient.libs.network.data.FileEndpoints
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Sends the file to the files endpoint under [fileName]; a missing file is a failure.
 */
class UploadFileUseCaseImpl(
    private val fileEndpoints: FileEndpoints,
) : BaseUseCase(), UploadFileUseCase {

    override suspend fun invoke(target: FileUploadTarget, file: File?, fileName: String): Result<FileModel2> = execute {
        val source = checkNotNull(file) { "No file to upload: $fileName" }
        val part = MultipartBody.Part.createFormData("file", fileName, source.asRequestBody(source.getMimeType().toMediaTypeOrNull()))
        fileEndpoints.uploadFile(target.toRequestBody(), part)
    }
}
