package app.files

import app.extensions.getMimeType
import java.io.File
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Creates a [MultipartBody.Part] that contains this file.
 * [MultipartBody.Part] is created with filename set to [File.name].
 */
fun File.createFilePart(): MultipartBody.Part {
    val headers = Headers.Builder().apply {
        // addUnsafeNonAscii lets file names with non-ASCII characters through, which a plain add
        // would reject.
        addUnsafeNonAscii("Content-Disposition", "form-data; name=\"file\"; filename=\"${this@createFilePart.name}\"")
    }.build()

    // An unknown MIME type gives a null media type, so the part has no Content-Type.
    val mediaType = getMimeType()?.toMediaTypeOrNull()
    val requestBody = asRequestBody(mediaType)

    return MultipartBody.Part.create(headers, requestBody)
}
