/*
 * Fragment helpers: lazy readers of the arguments bundle with defaults, and shortcuts that forward
 * to the host activity for finishing, result codes, titles and menu invalidation. Each reader is a
 * lazy delegate, so the bundle is read on first access and the value is then cached; a read before
 * arguments are set caches the default. Calls forwarded to the activity do nothing when the
 * fragment is detached.
 */
package app.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.ext.bindToContext
import java.io.Serializable

fun Fragment.booleanArgument(key: String, default: Boolean) = lazy {
  arguments?.getBoolean(key, default) ?: default
}

/**
 * The argument under key as the caller's type; null when it is missing.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.argument(key: String) = lazy {
  arguments?.get(key) as T?
}

/**
 * An enum argument, stored in the arguments as a Serializable; null when it is missing.
 */
@Suppress("UNCHECKED_CAST")
fun <E : Enum<E>> Fragment.enumArgument(key: String) = lazy {
  arguments?.getSerializable(key) as E?
}

fun Fragment.finishActivity() {
  activity?.finish()
}

/** The same helpers for callers that pass the fragment Java-style. */
@JvmName("finishActivityOf")
fun finishActivity(fragment: Fragment) = fragment.finishActivity()

@JvmName("resultOkOf")
fun resultOk(fragment: Fragment) = fragment.resultOk()

@JvmName("setActivityResultOf")
fun setActivityResult(fragment: Fragment, resultCode: Int) = fragment.setResultCode(resultCode)

fun Fragment.floatArgument(key: String, default: Float) = lazy {
  arguments?.getFloat(key, default) ?: default
}

fun Fragment.resultCanceled() = Activity.RESULT_CANCELED

fun Fragment.resultOk() = Activity.RESULT_OK

/** The same code for callers that read it as a property. */
val Fragment.resultOk: Int get() = Activity.RESULT_OK

fun Fragment.hideKeyboard() {
  view?.bindToContext()
}

fun Fragment.intArgument(key: String, default: Int) = lazy {
  arguments?.getInt(key, default) ?: default
}

fun Fragment.intArrayArgument(key: String, default: IntArray? = null) = lazy {
  // A missing key makes getIntArray return null, so the default is used, as it is when arguments
  // are absent.
  arguments?.getIntArray(key) ?: default
}

fun Fragment.invalidateOptionsMenu() {
  activity?.supportInvalidateOptionsMenu()
}

fun Fragment.longArgument(key: String, default: Long) = lazy {
  arguments?.getLong(key, default) ?: default
}

/**
 * A missing key falls back to the default before the cast to T.
 */
fun <T : Parcelable> Fragment.parcelableArgument(key: String, default: T? = null) = lazy {
  (arguments?.getParcelable<T>(key) ?: default) as T
}

fun <T : Serializable> Fragment.serializableArgument(key: String, default: T? = null) = lazy {
  (arguments?.getSerializable(key) ?: default) as T
}

fun Fragment.setResultCode(resultCode: Int, data: Intent? = null) {
  activity?.setResult(resultCode, data)
}

fun Fragment.setTitleRes(@StringRes titleResId: Int) {
  activity?.setTitle(titleResId)
}

fun Fragment.setTitle(title: String?) {
  activity?.setTitle(title)
}

/**
 * The JvmName keeps this overload from clashing on the JVM with the nullable one below, whose
 * erased signature is the same.
 */
@JvmName("stringArgumentNotNull")
fun Fragment.stringArgument(key: String, default: String) = lazy {
  // The elvis only matters when arguments are null, since getString already returns the default
  // for a missing or null value.
  arguments?.getString(key, default) ?: default
}

fun Fragment.stringArgument(key: String, default: String? = null) = lazy {
  arguments?.getString(key, default) ?: default
}

/**
 * Applies the accessor to this bundle and key, e.g. getFromBundle("id", Bundle::getLong) reads a
 * long under "id".
 */
fun <T> Bundle.getFromBundle(key: String, f: (Bundle, String) -> T) = f(this, key)
