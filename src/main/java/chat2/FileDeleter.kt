/*
 * Deletes each file in the pair's first list; the second list of file models is ignored.
 */
package chat2

import me.ondoc.data.models.FileModel
import java.io.File

object FileDeleter : (Pair<List<File>, List<FileModel>>) -> Unit {
    override fun invoke(files: Pair<List<File>, List<FileModel>>) {
        files.first.forEach(File::delete)
    }
}
