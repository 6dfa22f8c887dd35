/*
 * Declares the Koin bindings for appointment booking. The module defines one shared endpoints
 * service built from Retrofit, view models that take a navigation destination as an injection
 * parameter, and factory-scoped use cases. It also builds a flow interactor that gets one handler
 * per booking step. Each get() is resolved by type from the graph when the dependent object is
 * created, so every type requested here, Retrofit included, must be declared in some loaded
 * module.
 */
package di2

import app.appointment.branches.FetchAllBranchesUseCase
import app.appointment.branches.FetchAllEmcBranchesUseCase
import app.appointment.flow.AppointmentFlowInteractorImpl
import app.appointment.flow.FlowInteractor
import app.appointment.usecases.CheckAppointmentUseCase
import app.appointment.usecases.CheckAppointmentUseCaseImpl
import app.appointment.usecases.CheckIfManySpecializationsAvailableUseCase
import app.appointment.usecases.CheckIfManySpecializationsAvailableUseCaseImpl
import app.appointment.usecases.ClinicsSearchUseCase
import app.appointment.usecases.FetchAllBranchesUseCaseImpl
import app.appointment.usecases.FetchAllEmcBranchesUseCaseImpl
import app.appointment.usecases.FetchAvailableDoctorServicesUseCaseImpl
import app.appointment.usecases.FetchClinicTermsUseCase
import app.appointment.usecases.FetchClinicTermsUseCaseImpl
import app.appointment.usecases.FetchLeftConfirmationStepsUseCase
import app.appointment.usecases.FetchLeftConfirmationStepsUseCaseImpl
import app.appointment.usecases.FetchSupportedAppointmentTypesUseCase
import app.appointment.usecases.FetchSupportedAppointmentTypesUseCaseImpl
import app.appointment.survey.SurveyViewModel
import app.bootstrap.isEmc
import app.navigation.destinations.Destinations
import app.questionnaire.FillQuestionnaireViewModel
import app.questionnaire.FillQuestionnaireViewModelImpl
import appointment.flow.impl.AcceptTermsStepHandler
import appointment.flow.impl.AppointmentSurveyStepHandler
import appointment.flow.impl.ConfirmAppointmentStepHandler
import appointment.flow.impl.ConfirmPersonalInfoStepHandler
import appointment.flow.impl.IxbeDexStepHandler
import appointment.flow.impl.PassEsiaVerificationStepHandler
import appointment.flow.impl.SelectAppointmentTypeStepHandler
import appointment.flow.impl.SelectDateTimeStepHandler
import appointment.flow.impl.SelectPrimaryCardStepHandler
import appointment.flow.impl.SelectServiceStepHandler
import appointment.flow.impl.SelectSpecializationStepHandler
import appointment.flow.impl.SurveyStepHandler
import emc.finances.CheckPrimaryCardSaved
import emc.finances.CheckPrimaryCardSavedImpl
import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import quavonia.AppointmentTypeSelectionViewModel
import quavonia.AppointmentTypeSelectionViewModelImpl
import retrofit2.Retrofit

/**
 * The view models destructure their destination from the parameters given at injection. A screen
 * that requests one of them without passing the destination fails when the view model is created.
 */
val appointmentModule = module {
    // single keeps one endpoints instance for the whole graph, so Retrofit builds the interface
    // proxy only once.
    single { get<Retrofit>().create(AppointmentEndpoints::class.java) }

    // The questionnaire screen passes its destination (with the flow's step outputs) first.
    viewModel<FillQuestionnaireViewModel> { (destination: Destinations.Appointment.Questionnaire) ->
        FillQuestionnaireViewModelImpl(
            destination = destination,
            navigation = get(qualifier = Destinations.PaymentScope.scopeQualifier()),
            flowStepInteractor = get(),
        )
    }

    // The appointment type step: the flow's step passes its types and the outputs so far.
    viewModel<AppointmentTypeSelectionViewModel> { (destination: Destinations.AppointmentTypeSelection) ->
        AppointmentTypeSelectionViewModelImpl(destination, get(), get(Destinations.qualifier))
    }

    // The appointment survey screen's task.
    viewModel { SurveyViewModel() }

    // The booking flow: its use cases, one handler a step, and the interactor that runs the steps.
    factory<CheckAppointmentUseCase> { CheckAppointmentUseCaseImpl(get()) }
    // factory builds a new use case on every request, so these objects hold no state between
    // screens.
    factory<CheckIfManySpecializationsAvailableUseCase> { CheckIfManySpecializationsAvailableUseCaseImpl(get()) }
    factory<FetchClinicTermsUseCase> { FetchClinicTermsUseCaseImpl(get()) }
    factory<FetchSupportedAppointmentTypesUseCase> { FetchSupportedAppointmentTypesUseCaseImpl(get()) }
    factory<FetchLeftConfirmationStepsUseCase> { FetchLeftConfirmationStepsUseCaseImpl(get()) }
    // Requests for ClinicsSearchUseCase receive FetchAvailableDoctorServicesUseCaseImpl, which
    // takes two dependencies from the graph.
    factory<ClinicsSearchUseCase> { FetchAvailableDoctorServicesUseCaseImpl(get(), get()) }
    factory<FetchAllBranchesUseCase> { FetchAllBranchesUseCaseImpl(get()) }
    factory<FetchAllEmcBranchesUseCase> { FetchAllEmcBranchesUseCaseImpl(get()) }
    // CheckPrimaryCardSaved comes from emc.finances and is resolved here with two graph
    // dependencies.
    factory<CheckPrimaryCardSaved> { CheckPrimaryCardSavedImpl(get(), get()) }
    // Each FlowInteractor request builds a new set of step handlers, so no step state carries over
    // between separate booking flows. isEmc is read each time an interactor is created.
    factory<FlowInteractor> {
        // The confirmPhoneStepHandler slot is filled with SurveyStepHandler.
        // SelectSpecializationStepHandler also receives the isEmc flag. SurveyStepHandler and
        // ConfirmAppointmentStepHandler take no dependencies, while ConfirmPersonalInfoStepHandler
        // and IxbeDexStepHandler each take two.
        AppointmentFlowInteractorImpl(
            isEmc = isEmc,
            selectPrimaryCardStepHandler = SelectPrimaryCardStepHandler(get()),
            selectAppointmentTypeStepHandler = SelectAppointmentTypeStepHandler(get()),
            confirmPersonalInfoStepHandler = ConfirmPersonalInfoStepHandler(get(), get()),
            confirmPhoneStepHandler = SurveyStepHandler(),
            fillQuestionnaireSurveyStepHandler = AppointmentSurveyStepHandler(get()),
            selectSpecializationStepHandler = SelectSpecializationStepHandler(get(), isEmc),
            selectServiceStepHandler = SelectServiceStepHandler(get()),
            selectTimeStepHandler = SelectDateTimeStepHandler(get()),
            ixbeDexStepHandler = IxbeDexStepHandler(get(), get()),
            passEsiaVerificationStepHandler = PassEsiaVerificationStepHandler(get()),
            acceptTermsStepHandler = AcceptTermsStepHandler(get()),
            confirmAppointmentStepHandler = ConfirmAppointmentStepHandler(),
        )
    }
}
