/*
 * Converts a ClinicGroupModel2 into a ClinicGroup and builds the image URI with thumbUrl against
 * the base URL held in UrlHolder.
 */
package app.order.model

import app.clinic.ClinicGroupModel2
import app.clinic.thumbUrl
import app.di2.UrlHolder

fun ClinicGroupModel2.toClinicGroup(baseUrl: UrlHolder): ClinicGroup {
    return ClinicGroup(
        id = id,
        name = name,
        clinicsCount = clinicsCount,
        imageUri = image.thumbUrl(baseUrl.url)
    )
}
