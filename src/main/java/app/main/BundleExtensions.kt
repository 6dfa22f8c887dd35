/*
 * Wraps a nullable map in a Bundle under one fixed key; null yields null.
 */
package app.main

import androidx.core.os.bundleOf

fun HashMap<String, Any>?.toBundle() = this?.let { bundleOf("extra::very_important_data" to it) }
