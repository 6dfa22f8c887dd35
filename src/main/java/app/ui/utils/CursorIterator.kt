/*
 * Iterates a Cursor's rows by yielding the cursor itself; hasNext moves the cursor, so calling
 * hasNext twice without next skips a row.
 */
package app.ui.utils

import android.database.Cursor

class CursorIterator(private val cursor: Cursor) : Iterator<Cursor> {
    override fun next(): Cursor = cursor

    override fun hasNext(): Boolean =
            if (cursor.isBeforeFirst) {
                cursor.moveToFirst()
            } else {
                cursor.moveToNext()
            }
}
