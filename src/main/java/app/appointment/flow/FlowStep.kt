/*
 * Models appointment booking as a sealed set of Parcelable steps, each a data object typed by the
 * Input it needs and the Output it yields. Inputs are bounded by SingletonParcelType and outputs
 * by FlagParcelType; a step with nothing to ask or give uses the bare bound. Everything is
 * @Parcelize so steps, inputs and outputs can travel in navigation destinations, and
 * DoctorParceler carries the non-Parcelable Doctor through Gson. Data moves forward: fields of
 * SelectSpecialization's and SelectService's outputs reappear in SelectAppointmentTime's input,
 * and ConfirmAppointment's input regathers all of them.
 */
package app.appointment.flow

import android.os.Parcel
import android.os.Parcelable
import app.appointment.model.AppointmentType2
import app.clinic.ClinicModel2
import app.clinic.LocationModel2
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.payment.models.SavedCard
import appointment.common.PriceInfo
import doctor.Doctor
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.WriteWith
import me.ondoc.data.api.GsonProvider
import me.ondoc.data.models.HumanGender

/**
 * The doctor of the time and confirm steps: the first commit's Doctor is no Parcelable, and the navigator writes a
 * destination (with the step outputs) into a Parcel. Written as the app's Gson reads it, its sex (read from a code only) beside.
 */
object DoctorParceler : Parceler<Doctor> {
    /**
     * Reads in the same order write wrote: the JSON string first, then the sex Parcelable. apply
     * sets sex afterwards because the JSON was written with sex nulled.
     */
    override fun create(parcel: Parcel): Doctor = GsonProvider.gson.fromJson(parcel.readString(), Doctor::class.java)
        .apply { sex = parcel.readParcelable(HumanGender::class.java.classLoader) }

    /**
     * Gson gets a copy with sex set to null, so the field is written only once. It is then written
     * on its own as a Parcelable with the caller's flags; the order here must match create.
     */
    override fun Doctor.write(parcel: Parcel, flags: Int) {
        parcel.writeString(GsonProvider.gson.toJson(copy(sex = null)))
        parcel.writeParcelable(sex, flags)
    }
}

/**
 * One step of appointment booking. A step takes an Input when it needs the user (the screen shows
 * it) and gives an Output once done (kept in [FlowStepOutputsRegistry] for later steps).
 */
sealed class FlowStep<out Input : SingletonParcelType, out Output : FlagParcelType> : Parcelable {

    /**
     * No input; the output records how the flow was entered and, if any, the route of the first
     * screen.
     */
    @Parcelize
    data object FlowStart : FlowStep<SingletonParcelType, FlowStart.FlowStartOutput>() {
        @Parcelize
        data class FlowStartOutput(
            val entryPoint: EntryPoint,
            val startingScreenRoute: String?,
        ) : FlagParcelType {
            /**
             * Entry from a clinic carries that clinic's id, name, logo and location; entry from a
             * doctor carries nothing.
             */
            sealed interface EntryPoint : Parcelable {
                @Parcelize
                data class AppointmentFromClinic(
                    val clinicId: Long,
                    val clinicName: String?,
                    val clinicLogoUrl: String?,
                    val clinicLocation: LocationModel2,
                ) : EntryPoint

                @Parcelize
                data object AppointmentFromDoctor : EntryPoint
            }
        }
    }

    @Parcelize
    data object SelectPrimaryCard : FlowStep<SelectPrimaryCard.SelectPrimaryCardInput, FlagParcelType>() {
        @Parcelize
        data class SelectPrimaryCardInput(
            val merchantId: Long?,
            val allSavedCards: @RawValue List<SavedCard>,
        ) : SingletonParcelType
    }

    @Parcelize
    data object SelectAppointmentType : FlowStep<
        SelectAppointmentType.SelectAppointmentTypeInput,
        SelectAppointmentType.SelectAppointmentTypeOutput,
        >() {
        @Parcelize
        data class SelectAppointmentTypeInput(
            val possibleAppointmentTypes: List<AppointmentType2>,
        ) : SingletonParcelType

        @Parcelize
        data class SelectAppointmentTypeOutput(val selectedType: AppointmentType2) : FlagParcelType {
            /**
             * A getter in the body, not a constructor property, so Parcelize does not write it; it
             * always returns selectedType.
             */
            val consultationType: AppointmentType2 get() = selectedType
        }
    }

    @Parcelize
    data object ConfirmPersonalInfo : FlowStep<
        ConfirmPersonalInfo.ConfirmPersonalInfoInput,
        ConfirmPersonalInfo.ConfirmPersonalInfoOutput,
        >() {
        /**
         * NoPermissions carries no data. isPhoneConfirmationRequired is repeated in
         * ConfirmPersonalInfoOutput, so later steps can read it from the registry.
         */
        sealed interface ConfirmPersonalInfoInput : SingletonParcelType {
            /** Only the profile owner may confirm the data. */
            @Parcelize
            data object NoPermissions : ConfirmPersonalInfoInput

            @Parcelize
            data class PersonalInfo(
                val surname: String,
                val name: String,
                val patronymic: String,
                val birthday: LocalDate?,
                val gender: HumanGender?,
                val isPhoneConfirmationRequired: Boolean,
            ) : ConfirmPersonalInfoInput
        }

        @Parcelize
        data class ConfirmPersonalInfoOutput(val isPhoneConfirmationRequired: Boolean) : FlagParcelType
    }

    @Parcelize
    data object ConfirmPhone : FlowStep<SingletonParcelType, FlagParcelType>()

    @Parcelize
    data object FillQuestionnaireSurvey : FlowStep<SingletonParcelType, FlagParcelType>()

    @Parcelize
    data object SelectSpecialization : FlowStep<
        SelectSpecialization.SelectSpecializationInput,
        SelectSpecialization.SelectSpecializationOutput,
        >() {
        /**
         * Parcelable but not SingletonParcelType, so it is only a field of this step's input,
         * never an input itself.
         */
        @Parcelize
        data class CurrentClinic(
            val clinicId: Long,
            val clinicName: String?,
            val clinicLogoUrl: String?,
            val location: LocationModel2?,
        ) : Parcelable

        @Parcelize
        data class SelectSpecializationInput(
            val isEmc: Boolean,
            val currentClinic: CurrentClinic,
            val consultationType: AppointmentType2,
        ) : SingletonParcelType

        @Parcelize
        data class SelectSpecializationOutput(
            val specializationName: String,
            val selectedSpecializationAlias: String,
            val clinicsFilter: SpecializationClinicsFilter,
        ) : FlagParcelType

        /** Which clinics a specialization is looked for in. */
        sealed interface SpecializationClinicsFilter : Parcelable {
            /**
             * A null cityId list is a distinct value from an empty one; both survive parcelling.
             */
            @Parcelize
            data class AllInSelectedCity(val cityId: List<Long>?) : SpecializationClinicsFilter

            @Parcelize
            data class ClinicsList(val clinicIds: List<Long>) : SpecializationClinicsFilter

            @Parcelize
            data class ClinicsListEmc(
                val clinicIds: List<Long>?,
                val branchTags: @RawValue List<BranchTag>? = null,
            ) : SpecializationClinicsFilter
        }

        /** A tag of the network's branches: its backend name and the title shown. */
        @Parcelize
        data class BranchTag(val name: String, val title: String) : Parcelable
    }

    @Parcelize
    data object SelectService : FlowStep<SelectService.SelectServiceInput, SelectService.SelectServiceOutput>() {
        /**
         * Pairs a service id with its clinic's id, so the same service offered at two clinics
         * gives two entries.
         */
        @Parcelize
        data class ServiceWithClinic(val serviceId: Long, val clinicId: Long) : Parcelable

        /** Services of one name across clinics, with their common price. */
        @Parcelize
        data class AggregatedServices(
            val serviceIds: List<ServiceWithClinic>,
            val specializationName: String,
            val serviceName: String,
            val price: PriceInfo,
        ) : Parcelable

        /**
         * specializationAlias is nullable here, while SelectAppointmentTimeInput requires a
         * non-null alias.
         */
        @Parcelize
        data class SelectServiceInput(
            val consultationType: AppointmentType2,
            val specializationAlias: String?,
            val services: List<AggregatedServices>,
        ) : SingletonParcelType

        @Parcelize
        data class SelectServiceOutput(
            val selectedServiceName: String,
            val selectedServiceIds: List<ServiceWithClinic>,
            val selectedServicePriceState: PriceInfo,
        ) : FlagParcelType
    }

    @Parcelize
    data object SelectAppointmentTime : FlowStep<
        SelectAppointmentTime.SelectAppointmentTimeInput,
        SelectAppointmentTime.SelectAppointmentTimeOutput,
        >() {
        /**
         * Regathers the specialization and service outputs, with the clinics filter and the
         * clinic's time zone; NextStepMapper copies these into the time screen's Params.
         */
        @Parcelize
        data class SelectAppointmentTimeInput(
            val consultationType: AppointmentType2,
            val selectedSpecializationName: String,
            val selectedSpecializationAlias: String,
            val selectedServiceName: String,
            val selectedServiceIds: List<SelectService.ServiceWithClinic>,
            val selectedServicePriceState: PriceInfo,
            val specializationClinicsFilter: SelectSpecialization.SpecializationClinicsFilter,
            val timeZone: ZoneId,
        ) : SingletonParcelType

        @Parcelize
        data class SelectAppointmentTimeOutput(
            val selectedStartTime: ZonedDateTime,
            val selectedEndTime: ZonedDateTime,
            val doctor: @WriteWith<DoctorParceler> Doctor,
        ) : FlagParcelType
    }

    @Parcelize
    data object IxbeDex : FlowStep<IxbeDex.IxbeDexInput, IxbeDex.IxbeDexOutput>() {
        /**
         * A clinic with its time zone and the service chosen there; the output holds exactly one
         * of these.
         */
        @Parcelize
        data class ClinicWithService(
            val clinic: ClinicModel2,
            val clinicTimezoneId: ZoneId,
            val selectedServiceId: Long,
        ) : Parcelable

        @Parcelize
        data class IxbeDexInput(val clinics: List<ClinicWithService>) : SingletonParcelType

        @Parcelize
        data class IxbeDexOutput(val clinic: ClinicWithService) : FlagParcelType
    }

    @Parcelize
    data object PassEsiaVerification : FlowStep<SingletonParcelType, FlagParcelType>()

    /**
     * The step's only input is the clinic's terms url; it gives no output beyond the bound.
     */
    @Parcelize
    data object AcceptTerms : FlowStep<AcceptTerms.AcceptTermsInput, FlagParcelType>() {
        @Parcelize
        data class AcceptTermsInput(val clinicTermsUrl: String) : SingletonParcelType
    }

    @Parcelize
    data object ConfirmAppointment : FlowStep<ConfirmAppointment.ConfirmAppointmentInput, FlagParcelType>() {
        /**
         * Collects everything the confirm screen shows: the time, type, specialization, price and
         * service, plus the clinic as IxbeDex.ClinicWithService. It also carries the doctor, again
         * through DoctorParceler, and the clinics filter.
         */
        @Parcelize
        data class ConfirmAppointmentInput(
            val selectedStartTime: ZonedDateTime,
            val selectedEndTime: ZonedDateTime,
            val consultationType: AppointmentType2,
            val specializationName: String,
            val specializationAlias: String,
            val priceState: PriceInfo,
            val serviceName: String,
            val clinic: IxbeDex.ClinicWithService,
            val doctor: @WriteWith<DoctorParceler> Doctor,
            val clinicsFilter: SelectSpecialization.SpecializationClinicsFilter,
        ) : SingletonParcelType
    }

    /**
     * Payment and the success step have neither input nor output beyond the bare bounds.
     */
    @Parcelize
    data object AppointmentPayment : FlowStep<SingletonParcelType, FlagParcelType>()

    @Parcelize
    data object AppointmentBookingSuccess : FlowStep<SingletonParcelType, FlagParcelType>()

    /** The user may not book: the flow ends here. */
    @Parcelize
    data object StopAsUserBanned : FlowStep<SingletonParcelType, FlagParcelType>()
}
