/*
 * Receives the source a user picks in FileSourceDialog, from its hosting fragment or activity.
 */
package app.attachments

interface FileSourceCallbacks {

    fun onFileSourceChosen(source: FileSource)
}
