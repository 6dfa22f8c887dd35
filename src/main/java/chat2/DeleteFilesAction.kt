/*
 * When invoked, removes every file given at construction. A file that cannot be deleted just
 * yields false, and the loop continues past it.
 */
package chat2

import java.io.File

import me.ondoc.data.models.FileModel

class DeleteFilesAction(private val files: List<File>) : (List<FileModel>) -> Unit {
    fun deleteFiles(list: List<FileModel>) {
        files.forEach{file ->
                file.delete()
        }
    }

    override fun invoke(list: List<FileModel>) = deleteFiles(list)
}
