package di2

import app.navigation.destinations.Destinations
import app.questionnaire.FillQuestionnaireViewModel
import app.questionnaire.FillQuestionnaireViewModelImpl
import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

val appointmentModule = module {
    // A single shared endpoint instance, built from the Retrofit instance in the Koin graph.
    single { get<Retrofit>().create(AppointmentEndpoints::class.java) }

    // The questionnaire screen passes its destination (with the flow's step outputs) first.
    viewModel<FillQuestionnaireViewModel> { (destination: Destinations.Appointment.Questionnaire) ->
        FillQuestionnaireViewModelImpl(
            destination = destination,
            navigation = get(qualifier = Destinations.PaymentScope.scopeQualifier()),
            flowStepInteractor = get(),
        )
    }
}
