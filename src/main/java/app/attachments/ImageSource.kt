package app.attachments

/** Where an image is taken from, as picked in ImageSourceDialog. */
enum class ImageSource { GALLERY, PHOTO }
