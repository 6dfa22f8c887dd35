package app.di.referrals

import analytics.AnalyticsTracker
import attachments.AttachmentsUploader
import core.ErrorHandler
import datetime.DateFormatter
import app.referrals.diagnoses.DiagnosesSearchUseCase
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.LegacyZenleNexEndpoints
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints
import me.ondoc.platform.config.JsonConfig
import navigation.routes.MedicalReferralsRoute
import navigation.routes.appRouterQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import referralchanges.ReferralChangesPublisher
import referralchanges.ReferralChangesStore
import referraldata.LegacyMedicalReferralsRepository
import referraldata.LegacyMedicalReferralsRepositoryImpl
import referraldata.MedicalReferralsRepository
import referraldata.MedicalReferralsRepositoryImpl
import referraldata.ReferralActionsRepository
import referraldata.ReferralActionsRepositoryImpl
import referraldata.ReferralChangesSource
import referraldata.ReferralDetailsRepository
import referraldata.ReferralDetailsRepositoryImpl
import referraldata.ReferralDraftRepository
import referraldata.ReferralDraftRepositoryImpl
import referraldata.ReferralFormRepository
import referraldata.ReferralFormRepositoryImpl
import referraldata.ReferralOptionsRepository
import referraldata.ReferralOptionsRepositoryImpl
import referraldata.ReferralSubmitRepository
import referraldata.ReferralSubmitRepositoryImpl
import app.referral.state.MedicalReferralDetailsViewModel
import referraldetails.MedicalReferralDetailsViewModelImpl
import referraledit.MedicalReferralEditViewModel
import app.booking.state2.MedicalReferralEditViewModelImpl
import appointment.state.ZenleNexViewModel
import referrallist.ZenleNexViewModelImpl
import app.resources.ResourceProvider
import routing.Router
import app.bootstrap.FeatureFlags
import user.CurrentUserProvider

/**
 * Endpoints, Router, JsonConfig and the other shared services are not declared in this module, so
 * another loaded Koin module must supply them, or resolution fails when a screen first asks for
 * them.
 */
val zenleNexModule: Module = module {
    // The repositories are factories, so each view model gets its own instance and nothing held in
    // one is shared between screens. Only the changes store links them.
    factory<MedicalReferralsRepository> {
        MedicalReferralsRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralDetailsRepository> {
        ReferralDetailsRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<LegacyMedicalReferralsRepository> {
        LegacyMedicalReferralsRepositoryImpl(get<LegacyZenleNexEndpoints>())
    }
    factory<ReferralActionsRepository> {
        ReferralActionsRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralFormRepository> {
        ReferralFormRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralSubmitRepository> {
        ReferralSubmitRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralOptionsRepository> {
        ReferralOptionsRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralDraftRepository> {
        ReferralDraftRepositoryImpl(get<ZenleNexEndpoints>())
    }

    // One shared instance serves both as publisher and as source of referral changes
    single { ReferralChangesStore() } binds arrayOf(
        ReferralChangesPublisher::class,
        ReferralChangesSource::class,
    )

    // The route args are destructured from the Koin parameters, so callers must pass them with
    // parametersOf. Resolving without them fails.
    viewModel<ZenleNexViewModel> { (args: MedicalReferralsRoute.ReferralList) ->
        ZenleNexViewModelImpl(
            args,
            get<MedicalReferralsRepository>(),
            get<Router>(appRouterQualifier()),
            get<ReferralChangesSource>(),
            get<JsonConfig>(),
            get<ErrorHandler>(),
        )
    }
    // Source and publisher resolve to the same single store, so changes this screen publishes also
    // come back through its own source.
    viewModel<MedicalReferralDetailsViewModel> { (args: MedicalReferralsRoute.Referral.Details) ->
        MedicalReferralDetailsViewModelImpl(
            args,
            get<ReferralDetailsRepository>(),
            get<LegacyMedicalReferralsRepository>(),
            get<ReferralActionsRepository>(),
            get<Router>(appRouterQualifier()),
            get<ResourceProvider>(),
            get<CurrentUserProvider>(),
            get<JsonConfig>(),
            get<ReferralChangesSource>(),
            get<AnalyticsTracker>(),
            get<FeatureFlags>(),
            get<ReferralChangesPublisher>(),
            get<ErrorHandler>(),
        )
    }
    // Edit only publishes changes. The list and details screens observe them through the shared
    // store.
    viewModel<MedicalReferralEditViewModel> { (args: MedicalReferralsRoute.Referral.Edit) ->
        MedicalReferralEditViewModelImpl(
            args,
            get<ReferralFormRepository>(),
            get<ReferralSubmitRepository>(),
            get<ReferralDraftRepository>(),
            get<ReferralOptionsRepository>(),
            get<ReferralChangesPublisher>(),
            get<DiagnosesSearchUseCase>(),
            get<AttachmentsUploader>(),
            get<Router>(appRouterQualifier()),
            get<CurrentUserProvider>(),
            get<DateFormatter>(),
            get<ErrorHandler>(),
        )
    }
}
