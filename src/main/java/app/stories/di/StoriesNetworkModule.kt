/*
 * Koin module for the stories feature. It provides a StoriesEndpoints built by Retrofit, one
 * shared navigation dispatcher, use cases created fresh for each injection, and the story view
 * model built with a story id supplied at runtime.
 */
package app.stories.di

import app.navigation8.CommandSource
import app.navigation8.NavigationCommands
import app.navigation8.NavigationDispatcher
import me.ondoc.patient.libs.network.stories.data.StoriesEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit
import stories.model.StoryDestination
import stories.usecase.LikeUseCase
import stories.usecase.LikeUseCaseImpl
import stories.usecase.LoadStoryUseCase
import stories.usecase.LoadStoryUseCaseImpl
import stories.usecase.MarkWatchedUseCase
import stories.usecase.MarkWatchedUseCaseImpl
import story.StoryViewModelImpl

val storiesModule = module {
    single<StoriesEndpoints> {
        get<Retrofit>().create(StoriesEndpoints::class.java)
    }

    // The story screen's view model sends commands, StoryActivity collects them.
    single(named("STORIES_NAVIGATION")) {
        // The single instance is registered as both NavigationCommands and CommandSource under
        // this name, so the sender and the collector get the same object.
        NavigationDispatcher<StoryDestination>()
    } binds arrayOf(NavigationCommands::class, CommandSource::class)

    // A factory creates a new instance on every get, unlike single.
    factory<LikeUseCase> { LikeUseCaseImpl(get()) }
    factory<MarkWatchedUseCase> { MarkWatchedUseCaseImpl(get()) }
    factory<LoadStoryUseCase> { LoadStoryUseCaseImpl(get(), get()) }

    // StoryFragment passes the story id from its activity's intent.
    viewModel { (storyId: Long) ->
        StoryViewModelImpl(storyId, get(named("STORIES_NAVIGATION")), get(), get(), get(), get())
    }
}
