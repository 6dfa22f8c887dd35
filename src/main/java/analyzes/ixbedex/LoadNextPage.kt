package analyzes.ixbedex

import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEvent

/**
 * Event asking for the page after the clinic rows already listed.
 */
object LoadNextPage: ClinicPickerEvent
