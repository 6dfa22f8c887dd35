/*
 * Delegates the user-facing text for any Throwable to ErrorMessageResolver.
 */
package app.network2

import app.ui.utils.ErrorMessageResolver

fun Throwable.toReadableMessage(): String = ErrorMessageResolver.getErrorMessage(this)
