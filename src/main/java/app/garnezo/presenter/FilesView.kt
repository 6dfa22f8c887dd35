/*
 * Passes a file list to a view, or a selected id together with file ids.
 */
package app.garnezo.presenter

import me.ondoc.data.models.FileModel

interface FilesView {
    fun setFiles(files: List<FileModel>)
    fun setSelectedFiles(selectedId: Long, fileIds: LongArray)
}
