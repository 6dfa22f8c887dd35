package model

import clinic.access.AccessRightsModel

/**
 * The access a clinic branch has to the patient's medical card.
 */
data class ClinicRight(val clinic: ClinicRef, val accessRights: AccessRightsModel)
