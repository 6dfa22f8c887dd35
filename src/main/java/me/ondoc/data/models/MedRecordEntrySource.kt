/*
 * Allows editing only when the entry's source equals "user", compared case-sensitively.
 */
package me.ondoc.data.models

fun WithMedRecordEntrySource.isEditingAllowed(): Boolean {
    return source == "user"
}
