/*
 * Declares a loadable, argument-aware presenter producing MiniDoctorViewModel items for
 * MiniDoctorView.
 */
package app.appointment.presenter

import app.mvp.Loadable
import appointment.ArgsAware
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

interface MiniDoctorScreen : Loadable<MiniDoctorViewModel, MiniDoctorView>, ArgsAware
