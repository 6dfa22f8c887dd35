package app.intent

import android.app.Activity
import androidx.fragment.app.Fragment as o_2

/**
 * lazy holders compute each value on first read, once, then share it.
 */
val deletedCodeLazy = lazy(DeletedCodeInitializer)

private val deletedFallbackLazy = lazy(DeletedCodeAltInitializer)

private val errorCodeLazy = lazy(ErrorCodeInitializer)

private val errorFallbackLazy = lazy(ErrorCodeAltInitializer)

private val updateCodeLazy = lazy(UpdateCodeInitializer)

private val updateFallbackLazy = lazy(UpdateCodeAltInitializer)

private val selectedCodeLazy = lazy(SelectedCodeInitializer)

private val selectedFallbackLazy = lazy(SelectedCodeAltInitializer)

/**
 * The receivers only scope these getters; every caller reads the same shared value.
 */
fun o_2.getDeletedCode() = deletedFallbackLazy.value

fun o_2.getErrorCode() = errorFallbackLazy.value

fun o_2.getSelectedCode() = selectedFallbackLazy.value

fun Activity.getActivityUpdateCode() = updateCodeLazy.value

fun o_2.getUpdateCode() = updateFallbackLazy.value

/** The same codes for callers that pass the fragment Java-style. */
@JvmName("getUpdateCodeOf")
fun getUpdateCode(fragment: o_2) = fragment.getUpdateCode()

@JvmName("getDeletedCodeOf")
fun getDeletedCode(fragment: o_2) = fragment.getDeletedCode()

@JvmName("getErrorCodeOf")
fun getErrorCode(fragment: o_2) = fragment.getErrorCode()

/** The codes read as properties. */
@get:JvmName("deletedCodeOf") val o_2.deletedCode get() = getDeletedCode()

@get:JvmName("updateCodeOf") val o_2.updateCode get() = getUpdateCode()
