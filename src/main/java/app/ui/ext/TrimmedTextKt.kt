package app.ui.ext

import android.widget.TextView

// The two forms screens read trimmedText by.

@JvmName("trimmedTextOf")
fun getTrimmedText(view: TextView): String = view.trimmedText

@JvmName("trimmedTextOfReceiver")
fun TextView.getTrimmedText(): String = trimmedText

@JvmName("stringTextOf")
fun getStringText(view: TextView): String = view.stringText
