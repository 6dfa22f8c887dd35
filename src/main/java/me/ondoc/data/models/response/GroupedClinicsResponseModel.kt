/*
 * Splits clinics into "my" and "other" lists, each empty when constructed without it.
 */
package me.ondoc.data.models.response

import me.ondoc.data.models.ClinicModel

class GroupedClinicsResponseModel(val my: List<ClinicModel> = emptyList(), val other: List<ClinicModel> = emptyList())
