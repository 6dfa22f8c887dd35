package analyzes.ixbedex

import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEvent

/**
 * Event asking to reload clinics after the rows already loaded.
 */
object RefreshClinics: ClinicPickerEvent
