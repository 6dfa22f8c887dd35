package model

import app.clinic5.CardAccessTypeDto
import clinic.access.AccessRightsModel

/**
 * The access a clinic branch has to the patient's medical card.
 */
data class ClinicRight(val clinic: ClinicRef, val accessRights: AccessRightsModel)

fun CardAccessTypeDto.toAccessRightsModel(): AccessRightsModel = when (this) {
    CardAccessTypeDto.BASIC -> AccessRightsModel.BASIC
    CardAccessTypeDto.EXTENDED -> AccessRightsModel.EXTENDED
}
