/*
 * Declares the paged view that displays MiniDoctorViewModel items.
 */
package app.appointment.presenter

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

interface MiniDoctorView : PagedView<MiniDoctorViewModel>
