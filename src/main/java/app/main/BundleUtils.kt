/*
 * Reads the map stored in a Bundle under one fixed key.
 */
package app.main

import android.os.Bundle

@Suppress("UNCHECKED_CAST")
fun Bundle?.getVeryImportantData(): HashMap<String, Any?>? =
    this?.getSerializable("extra::very_important_data") as HashMap<String, Any?>?
