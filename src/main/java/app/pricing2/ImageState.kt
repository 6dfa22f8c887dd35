/*
 * Says whether the campaign image is shown, with a nullable URL.
 */
package app.pricing2

sealed class ImageState {
    object Hidden : ImageState()
    data class Visible(val image: String?) : ImageState()
}
