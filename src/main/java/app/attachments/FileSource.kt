package app.attachments

/** Where a file to attach is taken from, as picked in FileSourceDialog. */
enum class FileSource { FILES, PHOTO }
