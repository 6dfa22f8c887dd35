package app.attachments

/** What PictureActionDialog offers to do with a picture. */
enum class PictureAction { CHANGE, REMOVE }
