package app.intent

import android.content.Intent

fun pickImage(): Intent = pickContentIntent("image/*")
