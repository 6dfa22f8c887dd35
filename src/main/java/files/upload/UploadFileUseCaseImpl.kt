package files.upload

import android.content.ContentResolver
import android.net.Uri
import app.clinic.FileModel2
import app.files.copyUriToFile
import app.files.createFilePart
import app.network2.BaseUseCase
import java.io.File
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.patient.libs.network.data.FileEndpoints

/**
 * Copies the picked file ([fileName] is its content uri) into [file], the folder for local copies,
 * and sends the copy to the files endpoint; no folder is a failure.
 */
class UploadFileUseCaseImpl(
    private val fileEndpoints: FileEndpoints,
    private val contentResolver: ContentResolver,
) : BaseUseCase(), UploadFileUseCase {

    override suspend fun invoke(target: FileUploadTarget, file: File?, fileName: String): Result<FileModel2> = execute {
        val targetDir = checkNotNull(file) { "No folder to copy $fileName into" }
        val source = copyUriToFile(targetDir, Uri.parse(fileName), contentResolver)
        fileEndpoints.uploadFile(target.toRequestBody(), source.createFilePart())
    }
}
