/*
 * Loadable presenter contract over doctor specialization service items that also receives screen
 * arguments.
 */
package app.drabebex

import app.mvp.Loadable
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import ui.drabebex.ArgsReceiver

interface SpecializationServiceContract<View : SpecializationServiceView> : Loadable<DoctorSpecializationServiceViewModel, View>, ArgsReceiver
