/*
 * Joins the patient panel URL and a relative redirect path into one URL string.
 */
package app.payment.usecase

import android.net.Uri

fun buildRedirectUrl(
    patientPanelUrl: String,
    redirectUrl: String
): String {
    // Both parts are taken as already encoded, so nothing is escaped; appendEncodedPath adds the
    // joining slash.
    return Uri.Builder()
        .encodedPath(patientPanelUrl)
        .appendEncodedPath(redirectUrl)
        .build()
        .toString()
}
