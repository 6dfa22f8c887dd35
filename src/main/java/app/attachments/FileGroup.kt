/*
 * Holds the files that one list row shows and the view type that row is drawn with.
 */
package app.attachments

import me.ondoc.data.models.FileModel

class FileGroup(
    val viewType: Int,
    val files: List<FileModel>
)
