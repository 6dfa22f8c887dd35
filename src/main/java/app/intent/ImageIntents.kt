package app.intent

import android.content.Intent

fun pickImage(): Intent = pickContentIntent("image/*")

/** Lets the user pick openable content of the given MIME type. */
fun pickContentIntent(mimeType: String): Intent =
    Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE)
