/*
 * Builds the FAQ link: the patient panel URL with a "faq" path segment appended and the language
 * code as the "lng" query parameter.
 */
package me.ondoc.platform.config.ext

import android.net.Uri
import me.ondoc.platform.config.JsonConfig

private const val FAQ_SUFFIX = "faq"

const val QUERY_PARAMETER_LNG = "lng"

fun JsonConfig.createFaqUri(languageCode: String): Uri =
    Uri.withAppendedPath(Uri.parse(this@createFaqUri.patientPanelUrl), FAQ_SUFFIX)
        .buildUpon()
        .appendQueryParameter(QUERY_PARAMETER_LNG, languageCode)
        .build()
