/*
 * Hosts AppointmentFragment for the appointment flow. The launchers collect the flow parameters
 * into one HashMap under a shared extra key, and the activity passes its extras to the fragment
 * when the fragment is shown. When an existing instance receives a new intent, the fragment is
 * shown again with the new extras. Back presses go to the fragment instead of finishing the
 * activity. The up button stays hidden.
 */
package me.ondoc.patient.ui.screens.appointment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import appointment.AppointmentTags
import appointment.ui.AppointmentFragment
import app.intent.newIntent as createIntent
import app.ui.BaseSimpleActivity

class AppointmentFlowActivity : BaseSimpleActivity() {
    override fun fragmentClassName() = AppointmentFragment::class.java.name

    // Back navigation is handled by the hosted appointment fragment
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        (this.findFragmentByTag(fragmentClassName()) as? AppointmentFragment)?.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpButtonVisible(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This runs when an existing instance gets the intent, such as under startFromDoctor's
        // SINGLE_TOP flag. Showing the fragment again is what passes the new arguments to the
        // flow.
        intent.run { showFragment(fragmentClassName(), getExtras()) }
    }

    companion object Launcher {
        fun start(
            context: Context,
            clinicId: Long,
            doctorId: Long? = null,
            visitType: String? = null,
            specializationAlias: String? = null,
            specializationService: Long? = null,
            examinationAlias: String? = null,
            examinationService: Long? = null,
            appointmentSubjectName: String? = null,
            source: String? = null
        ) {
            // The clinic id is always written, and each optional value is added only when it is
            // non-null. This launcher adds no intent flags.
            context.startActivity(
                createIntent(
                    context,
                    AppointmentFlowActivity::class.java,
                    "extra::appointment_arguments" to HashMap<String, Any>().apply {
                        AppointmentTags.setClinicId(this, clinicId)
                        doctorId?.let { AppointmentTags.setDoctorId(this, it) }
                        visitType?.let { AppointmentTags.setAppointmentType(this, it) }
                        specializationAlias?.let {
                            AppointmentTags.setSpecializationAlias(
                                this,
                                it
                            )
                        }
                        // The single service id is wrapped in a one-element list, so the setter
                        // receives a list. For example, 42 is stored as [42].
                        specializationService?.let {
                            AppointmentTags.setSpecializationService(
                                this,
                                listOf(
                                    it
                                )
                            )
                        }
                        examinationAlias?.let { AppointmentTags.setExaminationAlias(this, it) }
                        examinationService?.let {
                            AppointmentTags.setExaminationService(
                                this,
                                listOf(
                                    it
                                )
                            )
                        }
                        appointmentSubjectName?.let {
                            AppointmentTags.setAppointmentFirstSubjectName(
                                this,
                                it
                            )
                        }
                        source?.let { AppointmentTags.setSource(this, it) }
                    })
            )
        }

        /**
         * The doctor id is required here and the clinic is optional, the reverse of start.
         * Examination values cannot be set from this launcher.
         */
        fun startFromDoctor(
            context: Context,
            doctorId: Long,
            visitType: String? = null,
            clinicId: Long? = null,
            specializationAlias: String? = null,
            specializationService: Long? = null,
            appointmentSubjectName: String? = null,
            source: String? = null
        ) {
            val intent = createIntent(
                context,
                AppointmentFlowActivity::class.java,
                "extra::appointment_arguments" to HashMap<String, Any>().apply {
                    AppointmentTags.setDoctorId(this, doctorId)
                    visitType?.let { AppointmentTags.setAppointmentType(this, it) }
                    clinicId?.let { AppointmentTags.setClinicId(this, clinicId) }
                    specializationAlias?.let {
                        AppointmentTags.setSpecializationAlias(
                            this,
                            it
                        )
                    }
                    specializationService?.let {
                        AppointmentTags.setSpecializationService(
                            this, listOf(it)
                        )
                    }
                    appointmentSubjectName?.let {
                        AppointmentTags.setAppointmentFirstSubjectName(
                            this,
                            it
                        )
                    }
                    source?.let { AppointmentTags.setSource(this, it) }
                }).apply {
                // With CLEAR_TOP and SINGLE_TOP together, an instance already on top is reused
                // through onNewIntent rather than recreated, and any activities above an existing
                // instance are cleared.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            context.startActivity(intent)
        }

        /**
         * The caller's map is sent without changes and without flags, so the caller decides which
         * keys it holds.
         */
        fun startWithArguments(context: Context, arguments: HashMap<String, Any>) {
            context.startActivity(
                createIntent(
                    context,
                    AppointmentFlowActivity::class.java,
                    "extra::appointment_arguments" to arguments
                )
            )
        }
    }
}
