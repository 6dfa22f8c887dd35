/*
 * Exposes fixed Int codes to fragments and activities, each computed once by a synchronized lazy
 * over an initializer object. The Fragment getters read the fallback lazies, and the Java-style
 * functions and properties delegate to those getters. Of the getters here, only
 * getActivityUpdateCode reads a primary lazy. The receiver is never consulted, so every caller
 * gets the same value.
 */
package app.intent

import android.app.Activity
import androidx.fragment.app.Fragment

val deletedCodeLazy = lazy(DeletedCodeInitializer)

private val deletedFallbackLazy = lazy(DeletedCodeAltInitializer)

private val errorCodeLazy = lazy(ErrorCodeInitializer)

private val errorFallbackLazy = lazy(ErrorCodeAltInitializer)

private val updateCodeLazy = lazy(UpdateCodeInitializer)

private val updateFallbackLazy = lazy(UpdateCodeAltInitializer)

private val selectedCodeLazy = lazy(SelectedCodeInitializer)

private val selectedFallbackLazy = lazy(SelectedCodeAltInitializer)

fun Fragment.getDeletedCode() = deletedFallbackLazy.value

fun Fragment.getErrorCode() = errorFallbackLazy.value

fun Fragment.getSelectedCode() = selectedFallbackLazy.value

/**
 * Activities read the primary lazy, which yields 80, the same value the fragment getter returns.
 */
fun Activity.getActivityUpdateCode() = updateCodeLazy.value

fun Fragment.getUpdateCode() = updateFallbackLazy.value

/** The same codes for callers that pass the fragment Java-style. */
@JvmName("getUpdateCodeOf")
fun getUpdateCode(fragment: Fragment) = fragment.getUpdateCode()

@JvmName("getDeletedCodeOf")
fun getDeletedCode(fragment: Fragment) = fragment.getDeletedCode()

@JvmName("getErrorCodeOf")
fun getErrorCode(fragment: Fragment) = fragment.getErrorCode()

/** The codes read as properties. */
@get:JvmName("deletedCodeOf") val Fragment.deletedCode get() = getDeletedCode()

@get:JvmName("updateCodeOf") val Fragment.updateCode get() = getUpdateCode()
