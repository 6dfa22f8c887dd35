package app.stories.di

import me.ondoc.patient.libs.network.stories.data.StoriesEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin module that builds the stories API from the shared Retrofit instance.
 */
val storiesModule = module {
    // A single instance is shared by the whole container.
    single<StoriesEndpoints> {
        get<Retrofit>().create(StoriesEndpoints::class.java)
    }
}
