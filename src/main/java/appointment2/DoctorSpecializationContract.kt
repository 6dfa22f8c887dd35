/*
 * Contract for a loadable list of doctor specialization services that also accepts argument maps.
 */
package appointment2

import appointment.ArgsAware
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import app.mvp.Loadable

interface DoctorSpecializationContract : Loadable<DoctorSpecializationServiceViewModel, DoctorSpecializationView>, ArgsAware
