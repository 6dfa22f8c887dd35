package attachments

/**
 * The host of a file list: the add button, a tap on a file and a file's delete button.
 */
interface FileAdapterCallbacks<Model> {
    fun onAddFileClicked()
    fun onFileClicked(item: Model)
    fun onDeleteFileClicked(item: Model)
}
