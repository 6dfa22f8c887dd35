package app.branches.mapping

import app.clinic.ClinicModel2
import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.ui.state.CardStyles

/** A branch's card in the branch filter: its logo, name and address (empty when it has none). */
fun toBranchItem(clinic: ClinicModel2, baseUrl: UrlHolder): CardStyles.CardSpec.CardModel =
    CardStyles.CardSpec.CardModel(
        id = clinic.id,
        image = clinic.image.thumbUrl(baseUrl.url),
        title = clinic.name,
        address = CardStyles.Address.CardAddress(clinic.address.orEmpty()),
    )
