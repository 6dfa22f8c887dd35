package files.upload

import app.clinic.FileModel2
import java.io.File
import me.ondoc.data.models.FileUploadTarget

/**
 * Uploads the picked file (fileName is its content uri) for the given target; targetDir is where a
 * local copy may be kept. Gives the server's file model, or the failure.
 */
interface UploadFileUseCase {
    suspend operator fun invoke(target: FileUploadTarget, file: File?, fileName: String): Result<FileModel2>
}
