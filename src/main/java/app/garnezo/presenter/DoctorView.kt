/*
 * Lets a view be given a doctor view model, possibly null.
 */
package app.garnezo.presenter

import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

interface DoctorView {
    fun setDoctor(doctor: MiniDoctorViewModel?)
}
