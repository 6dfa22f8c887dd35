package di2

import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val appointmentModule = module {
    // A single shared endpoint instance, built from the Retrofit instance in the Koin graph.
    single { get<Retrofit>().create(AppointmentEndpoints::class.java) }
}
