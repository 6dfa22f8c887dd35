package doctor

import json.ApiField

/**
 * Holds just a clinic id, as nested in DoctorServicePriceModel.clinic.
 */
data class ClinicId(
        @ApiField("id") var id: Long
)
