/*
 * Wires the help desk feature into Koin: use cases that wrap endpoints are built fresh on each
 * injection, and view models are created per owner from runtime arguments the caller supplies.
 * Three singletons carry navigation commands, issue events and reply events between screens. Each
 * singleton is bound under several interfaces, so view models that ask for different types receive
 * one shared object, and an event posted through one interface reaches whoever reads through
 * another. Resolving these view models needs endpoint, config, upload, URL holder and user-id
 * definitions registered in the same Koin application.
 */
package helpdesk.di

import helpdesk.HelpDeskArgs as HelpDeskIssue
import app.helpdesk.issues.AddReplyUseCase
import app.helpdesk.issues.AddReplyUseCaseImpl
import app.helpdesk.issues.CreateIssueUseCase
import app.helpdesk.issues.CreateIssueUseCaseImpl
import app.helpdesk.issues.DeleteReplyUseCase
import app.helpdesk.issues.DeleteReplyUseCaseImpl
import app.helpdesk.issues.EditIssueUseCase
import app.helpdesk.issues.EditIssueUseCaseImpl
import app.helpdesk.issues.EditReplyUseCase
import app.helpdesk.issues.EditReplyUseCaseImpl
import app.helpdesk.issues.FetchClinicGroupsUseCase
import app.helpdesk.issues.FetchClinicGroupsUseCaseImpl
import app.helpdesk.issues.FetchClinicsUseCase
import app.helpdesk.issues.FetchClinicsUseCaseImpl
import app.helpdesk.issues.FetchIssueDetailsUseCase
import app.helpdesk.issues.FetchIssueDetailsUseCaseImpl
import app.helpdesk.issues.FetchIssueRepliesUseCase
import app.helpdesk.issues.FetchIssueRepliesUseCaseImpl
import app.helpdesk.issues.FetchIssuesUseCase
import app.helpdesk.issues.FetchIssuesUseCaseImpl
import app.helpdesk.issue.AddOrEditReplyViewModel
import app.helpdesk.issue.AddOrEditReplyViewModelImpl
import app.helpdesk.issue.ClinicGroupsViewModel2
import app.helpdesk.issue.ClinicListViewModelImpl
import app.helpdesk.issue.DetailsBinding
import app.helpdesk.issue.FilterItemsState
import app.helpdesk.issue.IssueDetailsViewModelImpl
import app.helpdesk.issue.IssueEventChannel
import app.helpdesk.issue.IssueFormViewModel
import app.helpdesk.issue.ReducerScope as IssueReducerScope
import app.helpdesk.issue.IssuesListViewModelImpl
import app.helpdesk.issue.ReplyDeleteListener
import app.helpdesk.issue.ReplyEventDispatcher
import app.helpdesk.issue.ReplyIdsProvider
import app.navigation8.CommandSource
import app.navigation8.NavigationCommands
import app.navigation8.NavigationDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import app.di2.UrlHolder
import app.user.UserIdSource

/**
 * The request limit of 20 is written separately into each paging view model, so changing it in one
 * definition leaves the others unchanged.
 */
val helpDeskModule = module {

    // Use cases are factories: every get() builds a new instance around the endpoints resolved at
    // that moment, so no use case object is shared between view models.
    factory<FetchIssuesUseCase> {
        FetchIssuesUseCaseImpl(
            issuesEndpoints = get()
        )
    }

    factory<FetchIssueRepliesUseCase> {
        FetchIssueRepliesUseCaseImpl(
            helpDeskEndpoints = get()
        )
    }

    factory<FetchIssueDetailsUseCase> {
        FetchIssueDetailsUseCaseImpl(
            helpDeskEndpoints = get()
        )
    }

    factory<FetchClinicGroupsUseCase> {
        FetchClinicGroupsUseCaseImpl(
            helpDeskEndpoints = get()
        )
    }

    factory<FetchClinicsUseCase> {
        FetchClinicsUseCaseImpl(
            helpDeskEndpoints = get()
        )
    }

    // Issue creation also resolves build configuration and the application object by type alone,
    // so exactly one definition of each must be visible.
    factory<CreateIssueUseCase> {
        CreateIssueUseCaseImpl(
            endpoints = get(),
            buildConfig = get(),
            customApp = get(),
        )
    }

    factory<AddReplyUseCase> {
        AddReplyUseCaseImpl(
            endpoints = get()
        )
    }

    factory<EditIssueUseCase> {
        EditIssueUseCaseImpl(
            endpoints = get()
        )
    }

    factory<EditReplyUseCase> {
        EditReplyUseCaseImpl(
            helpDeskEndpoints = get()
        )
    }

    factory<DeleteReplyUseCase> {
        DeleteReplyUseCaseImpl(
            endpoints = get()
        )
    }

    // A viewModel definition is tied to its owner's ViewModelStore, so a configuration change
    // reuses the same instance instead of calling this block again.
    viewModel {
        // The qualifier string must match the single's name exactly, or resolution fails at
        // runtime rather than at compile time.
        IssuesListViewModelImpl(
            issueEventsSource = get<IssueReducerScope>(),
            localeProvider = get(),
            fetchIssues = get(),
            jsonConfig = get(),
            navigation = get<NavigationCommands<HelpDeskIssue>>(named("HELP_DESK_NAVIGATION")),
            requestLimit = 20,
        )
    }

    viewModel {
        // The caller must pass an IssueDetails as the first parametersOf value; a missing or
        // differently typed first parameter makes this definition throw when the view model is
        // requested. Reply ids come from the ReplyEventDispatcher singleton that the reply editor
        // writes to.
        IssueDetailsViewModelImpl(
            helpDeskIssue = it.component1<HelpDeskIssue.IssueDetails>().helpDeskIssue,
            requestLimit = 20,
            fetchReplies = get(),
            fetchIssueDetails = get(),
            deleteReplyUseCase = get(),
            navigation = get<NavigationCommands<HelpDeskIssue>>(named("HELP_DESK_NAVIGATION")),
            issueEventSource = get<IssueReducerScope>(),
            replyEventSource = get<ReplyIdsProvider>(),
            userIdProvider = get<UserIdSource>(),
            baseUrl = get<UrlHolder>(),
        )
    }

    viewModel {
        // The FilterItemsState injected here is the same IssueEventChannel that the list and
        // details view models read as IssueReducerScope, so events this form dispatches reach
        // them.
        IssueFormViewModel(
            mode = it.component1<DetailsBinding.Mode>(),
            jsonConfig = get(),
            uploadFile = get(),
            eventsDispatcher = get<FilterItemsState>(),
            clinicGroupsFetcher = get(),
            clinicsFetcher = get(),
            issueCreator = get(),
            issueEditor = get(),
            baseUrl = get<UrlHolder>(),
            requestLimit = 20
        )
    }

    viewModel {
        // loadedItems takes its type from the constructor, so the first parameter must have
        // exactly that type or the cast fails on request.
        ClinicGroupsViewModel2(
            loadedItems = it.component1(),
            groupsFetcher = get(),
            baseUrl = get<UrlHolder>(),
            requestLimit = 20
        )
    }

    viewModel {
        // Parameters are read by position: loadedItems first, then the group id. Passing an Int
        // such as 5 for the id fails, because a boxed Int cannot be cast to Long.
        ClinicListViewModelImpl(
            loadedItems = it.component1(),
            groupId = it.component2<Long>(),
            fetchClinics = get(),
            requestLimit = 20
        )
    }

    // Callers pass the mode before the issue id. The ReplyDeleteListener injected here is the same
    // singleton that the details view model reads ids from.
    viewModel { (mode: AddOrEditReplyViewModel.Mode, issueId: Long) ->
        AddOrEditReplyViewModelImpl(
            mode = mode,
            uploadFile = get(),
            baseUrl = get<UrlHolder>(),
            issueId = issueId,
            addReplyUseCase = get(),
            editReplyUseCase = get(),
            replyEventDispatcher = get<ReplyDeleteListener>(),
        )
    }

    // Help desk navigation, resolved by the view models as commands and by the screens as a command source
    single(named("HELP_DESK_NAVIGATION")) {
        // With a single instance, commands issued by any help desk view model reach the same
        // dispatcher the screens collect from.
        NavigationDispatcher<HelpDeskIssue>()
    } binds arrayOf(NavigationCommands::class, CommandSource::class)

    // The explicit type argument makes IssueEventChannel the primary type, and the two bindings
    // let it also resolve as FilterItemsState and IssueReducerScope.
    single<IssueEventChannel> {
        IssueEventChannel()
    } binds arrayOf(
        FilterItemsState::class,
        IssueReducerScope::class,
    )

    // The primary type is inferred as ReplyEventDispatcher, and the two bindings let the reply
    // editor and the details view model share this one instance.
    single {
        ReplyEventDispatcher()
    } binds arrayOf(
        ReplyDeleteListener::class,
        ReplyIdsProvider::class,
    )
}
