/*
 * Cursor helpers: a lazy sequence over the rows, and reading a string value by column name.
 */
package app.ui.utils

import android.database.Cursor

fun Cursor.asSequence() = CursorIterator(this).asSequence()

fun Cursor.getStringByColumn(columnName: String): String = getString(getColumnIndex(columnName))
