/*
 * When invoked, deletes each file passed at construction. File.delete returns false instead of
 * throwing, so a failed deletion does not stop the loop.
 */
package chat2

import java.io.File

import me.ondoc.data.models.FileModel

class DeleteFileListAction(private val files: List<File>) : (List<FileModel>) -> Unit {
    fun deleteFileList(list: List<FileModel>) {
        files.forEach{file ->
                file.delete()
        }
    }

    override fun invoke(list: List<FileModel>) = deleteFileList(list)
}
