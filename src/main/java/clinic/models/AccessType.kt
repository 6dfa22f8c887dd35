package clinic.models

import clinic.access.AccessRightsModel

/**
 * Access a clinic branch has to the patient's medical card.
 */
enum class AccessType { BASIC, EXTENDED }

fun AccessType.toAccessType(): AccessRightsModel = when (this) {
    AccessType.BASIC -> AccessRightsModel.BASIC
    AccessType.EXTENDED -> AccessRightsModel.EXTENDED
}

fun AccessRightsModel.toAccessType(): AccessType = when (this) {
    AccessRightsModel.BASIC -> AccessType.BASIC
    AccessRightsModel.EXTENDED -> AccessType.EXTENDED
}
