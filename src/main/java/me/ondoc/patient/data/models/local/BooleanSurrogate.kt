/*
 * Declares a private enum with TRUE and FALSE constants, visible only within this file.
 */
package me.ondoc.patient.data.models.local

private enum class BooleanSurrogate {
    TRUE, FALSE
}
