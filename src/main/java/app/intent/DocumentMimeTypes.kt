package app.intent

/** The MIME types a user may attach as a document: PDF, images, Word files and plain text. */
fun getDocumentMimeTypes(): Array<String> = arrayOf(
    "application/pdf",
    "image/*",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "text/plain",
)
