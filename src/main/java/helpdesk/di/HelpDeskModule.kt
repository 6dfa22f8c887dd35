package helpdesk.di

import helpdesk.HelpDeskIssue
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
import helpdeskui.AddOrEditReplyArgs
import app.helpdesk.issue.AddOrEditReplyViewModel
import helpdeskui.ClinicGroupsViewModelImpl
import app.helpdesk.issue.ClinicListViewModelImpl
import helpdeskui.DetailsBinding
import helpdeskui.FilterItemsState
import app.helpdesk.issue.IssueDetailsViewModelImpl
import app.helpdesk.issue.IssueEventChannel
import app.helpdesk.issue.IssueFormViewModel
import helpdeskui.IssueReducerScope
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
 * endpoints, contentResolver, appIdSource, localeProvider, json, uploadFileUseCase, UrlHolder and
 * UserIdSource are not defined here, so they must be registered before these definitions resolve.
 */
val helpDeskModule = module {

    // Use cases are factories, so each get() builds a new instance.
    factory<FetchIssuesUseCase> {
        FetchIssuesUseCaseImpl(
            endpoints = get()
        )
    }

    factory<FetchIssueRepliesUseCase> {
        FetchIssueRepliesUseCaseImpl(
            endpoints = get()
        )
    }

    factory<FetchIssueDetailsUseCase> {
        FetchIssueDetailsUseCaseImpl(
            endpoints = get()
        )
    }

    factory<FetchClinicGroupsUseCase> {
        FetchClinicGroupsUseCaseImpl(
            endpoints = get()
        )
    }

    factory<FetchClinicsUseCase> {
        FetchClinicsUseCaseImpl(
            endpoints = get()
        )
    }

    factory<CreateIssueUseCase> {
        CreateIssueUseCaseImpl(
            endpoints = get(),
            contentResolver = get(),
            appIdSource = get(),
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
            endpoints = get()
        )
    }

    factory<DeleteReplyUseCase> {
        DeleteReplyUseCaseImpl(
            endpoints = get()
        )
    }

    // Each list view model takes its own hard-coded limit of 20, so changing one does not change
    // the others.
    viewModel {
        IssuesListViewModelImpl(
            reducerScope = get<IssueReducerScope>(),
            localeProvider = get(),
            fetchIssuesUseCase = get(),
            json = get(),
            navigation = get<NavigationCommands>(named("HELP_DESK_NAVIGATION")),
            limit = 20,
        )
    }

    // The first parameter must be a HelpDeskIssue.IssueDetails, or resolution fails.
    viewModel {
        IssueDetailsViewModelImpl(
            helpDeskIssue = it.component1<HelpDeskIssue.IssueDetails>().helpDeskIssue,
            replyLimitPerPage = 20,
            fetchIssueRepliesUseCase = get(),
            fetchIssueDetailsUseCase = get(),
            deleteReplyUseCase = get(),
            navigation = get<NavigationCommands>(named("HELP_DESK_NAVIGATION")),
            reducerScope = get<IssueReducerScope>(),
            replyIdsProvider = get<ReplyIdsProvider>(),
            userIdSource = get<UserIdSource>(),
            urlHolder = get<UrlHolder>(),
        )
    }

    viewModel {
        IssueFormViewModel(
            detailsBindingParams = it.component1<DetailsBinding.Params>(),
            json = get(),
            uploadFileUseCase = get(),
            filterItemsState = get<FilterItemsState>(),
            fetchClinicGroupsUseCase = get(),
            fetchClinicsUseCase = get(),
            createIssueUseCase = get(),
            editIssueUseCase = get(),
            urlHolder = get<UrlHolder>(),
            limit = 20
        )
    }

    viewModel {
        ClinicGroupsViewModelImpl(
            list = it.component1(),
            fetchClinicGroupsUseCase = get(),
            urlHolder = get<UrlHolder>(),
            limit = 20
        )
    }

    // Expects two parameters in order: the list, then the clinic group id as a Long.
    viewModel {
        ClinicListViewModelImpl(
            list = it.component1(),
            clinicGroupId = it.component2<Long>(),
            fetchClinicsUseCase = get(),
            limit = 20
        )
    }

    // Parameters are positional: the caller must pass the Params first and the issue id second.
    viewModel { (detailsBindingParams: AddOrEditReplyArgs.Params, issueId: Long) ->
        AddOrEditReplyViewModel(
            detailsBindingParams = detailsBindingParams,
            uploadFileUseCase = get(),
            urlHolder = get<UrlHolder>(),
            issueId = issueId,
            addReplyUseCase = get(),
            editReplyUseCase = get(),
            replyDeleteListener = get<ReplyDeleteListener>(),
        )
    }

    // Help desk navigation, resolved by the view models as commands and by the screens as a command source
    single(named("HELP_DESK_NAVIGATION")) {
        // The view models look this up with get(named("HELP_DESK_NAVIGATION")), so the qualifier
        // string must stay identical in every place that uses it.
        NavigationDispatcher<HelpDeskIssue>()
    } binds arrayOf(NavigationCommands::class, CommandSource::class)

    // One instance serves as both FilterItemsState and IssueReducerScope. The list, details and
    // form view models therefore share the same object for as long as the Koin container lives.
    single<IssueEventChannel> {
        IssueEventChannel()
    } binds arrayOf(
        FilterItemsState::class,
        IssueReducerScope::class,
    )

    // The same dispatcher is handed to the details view model as ReplyIdsProvider and to the reply
    // editor as ReplyDeleteListener. Making it a factory would give them separate objects.
    single {
        ReplyEventDispatcher()
    } binds arrayOf(
        ReplyDeleteListener::class,
        ReplyIdsProvider::class,
    )
}
