/*
 * Top-level String? whose value is always null.
 */
package app.ui.util2

val placeholder: String? = null
