/*
 * Receives the image source a user picks in ImageSourceDialog, from its hosting fragment or
 * activity.
 */
package app.attachments

interface ImageSourceCallbacks {

    fun onImageSourceChosen(source: ImageSource)
}
