/*
 * Koin module that binds each endpoint interface to a Retrofit-generated implementation. Every
 * definition resolves Retrofit from the Koin graph, so some loaded module has to declare it.
 * Because each binding uses single, a service is created on its first request and the same
 * instance is shared afterwards.
 */
package app.network2

import me.ondoc.patient.libs.network.data.CommonEndpoints
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import me.ondoc.patient.libs.network.data.FileEndpoints
import me.ondoc.patient.libs.network.data.LegacyAppointmentsEndpoints
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints
import me.ondoc.patient.libs.network.videochat.data.VideochatEndpoints
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints
import me.ondoc.patient.libs.network.medicament.data.PushEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val networkModule = module {
    // Adding an endpoint interface means adding one more line like this. Without it, get of that
    // type fails at resolution.
    single<FileEndpoints> { get<Retrofit>().create(FileEndpoints::class.java) }
    single<CommonEndpoints> { get<Retrofit>().create(CommonEndpoints::class.java) }
    single<LegacyAppointmentsEndpoints> { get<Retrofit>().create(LegacyAppointmentsEndpoints::class.java) }
    single<DoctorSearchEndpoints> { get<Retrofit>().create(DoctorSearchEndpoints::class.java) }
    single<FeedEndpoints> { get<Retrofit>().create(FeedEndpoints::class.java) }
    single<VideochatEndpoints> { get<Retrofit>().create(VideochatEndpoints::class.java) }
    single<AnalyzesEndpoints> { get<Retrofit>().create(AnalyzesEndpoints::class.java) }
    single<PushEndpoints> { get<Retrofit>().create(PushEndpoints::class.java) }
}
