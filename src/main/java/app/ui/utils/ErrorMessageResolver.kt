/*
 * Turns a Throwable into user-facing text: the error's own message comes first, otherwise its code
 * is looked up in a code-to-string-resource map given to init.
 */
package app.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import seldeza.ApiException2

@SuppressLint("StaticFieldLeak")
object ErrorMessageResolver {
    private lateinit var applicationContext: Context
    private lateinit var errorsMap: Map<Int, Int>

    /**
     * Must run before any lookup, because both lateinit fields throw if they are read earlier.
     */
    fun init(applicationContext: Context, errorsMap: Map<Int, Int>) {
        ErrorMessageResolver.applicationContext = applicationContext
        ErrorMessageResolver.errorsMap = errorsMap
    }

    fun getErrorMessage(error: Throwable?): String {
        // A null error gives an empty string, and any other exception without a message falls back
        // to the text for code -1.
        return when(error) {
            is ApiException2 -> error.errorMessage ?: getErrorMessageByCode(error.errorCode)
            null -> ""
            else -> error.message ?: getErrorMessageByCode(-1)
        }
    }

    fun getErrorMessageByCode(errorCode: Int): String {
        val stringResId = errorsMap[errorCode]
        return if (stringResId != null) {
            applicationContext.getString(stringResId)
        } else {
            "Error code: $errorCode"
        }
    }
}
