/*
 * Shows a record's clinic summary, or null when no clinic is named.
 */
package app.garnezo.presenter

import me.ondoc.patient.data.models.vm.MiniClinicViewModel

interface ClinicView {
    fun setClinic(clinic: MiniClinicViewModel?)
}
