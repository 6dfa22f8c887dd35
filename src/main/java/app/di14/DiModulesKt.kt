/*
 * Declares the Koin module for the doctor profile and review features, building each definition by
 * hand, so the file must opt into Koin's internal API. Every entry takes the same four steps. A
 * lambda resolves dependencies from the requesting Scope. A BeanDefinition puts that lambda in the
 * root scope as Kind.Factory. A FactoryInstanceFactory calls the lambda on every request, and the
 * index calls make lookups by type find it. The use cases depend only on endpoints and Realm, and
 * the three view models pull those use cases back out of the scope, so dependencies are matched at
 * lookup time, not by the order of declarations.
 */
@file:OptIn(KoinInternalApi::class)

package app.di14

import app.clinic.mapper.DoctorProfileViewModel
import app.clinic.mapper.ProfileEventSink
import app.doctor.profile.AdditionalDataFetcher
import app.doctor.profile.DeleteDoctorUseCase
import app.doctor.profile.DeleteDoctorUseCaseImpl
import app.doctor.profile.DoctorProfileFetcher
import app.doctor.profile.DoctorProfileUseCase
import app.doctor.profile.EditDoctorUseCase
import app.doctor.profile.EditDoctorUseCaseImpl
import app.doctor.profile.FetchAllDoctorClinicsUseCase
import app.doctor.profile.FetchAllDoctorClinicsUseCaseImpl
import app.doctor.profile.FetchDoctorUseCase
import app.doctor.review.SubmitDoctorReviewUseCase
import app.doctor.review.SubmitDoctorReviewUseCaseImpl
import org.koin.dsl.module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.FactoryInstanceFactory
import app.location.city.FindCityByCoordinatesUseCase
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.navigation7.Navigator
import app.patient.mapping.FamilyUserInteractor
import app.ui.util2.TimeZoneProvider
import app.di2.UrlHolder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import doctor.chat.DoctorChatRoomFetcher
import doctor.chat.DoctorChatRoomListFetcher
import doctor.chat.DoctorEventListener
import doctor.chat.DoctorEventSource
import doctor.chat.UpdateDoctorFavoriteStatusUseCase
import doctor.review.DoctorReviewViewModel
import doctor.review.DoctorReviewViewModelImpl
import doctorreviews.FetchDoctorReviews
import doctorreviews.FetchDoctorReviewsImpl
import app.ui.common.LocaleProvider
import me.ondoc.patient.data.ReviewsEndpoints
import me.ondoc.patient.libs.network.doctors.data.DoctorsEndpoints
import me.ondoc.platform.config.JsonConfig
import io.realm.Realm
import org.koin.core.module.Module as KoinModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import reviews.ReviewsViewModel
import reviews.ReviewsViewModelImpl
import org.koin.core.scope.Scope

/**
 * Every bean is Kind.Factory, so each get returns a new object, and each view model gets new
 * use-case instances of its own. The profile, review and reviews view models read parameter 0 as a
 * Long doctor id, a Destinations.DoctorReview and a Destinations.ReviewsDestination, so callers
 * must pass that value when resolving them. All three fetch NavigationCommands with the
 * PaymentScope qualifier, so a definition under that qualifier must exist. The profile view model
 * is indexed under ProfileEventSink and, through its secondary type list, under
 * DoctorProfileViewModel as well. The returned KoinDefinition objects are discarded; registration
 * happens in the index calls.
 */
public val doctorsModule: KoinModule = module(moduleDeclaration = {
    val doctorProfileDefinition: (Scope, ParametersHolder) -> DoctorProfileUseCase = { scope: Scope, _: ParametersHolder ->
        DoctorProfileFetcher(scope.get<DoctorsEndpoints>(DoctorsEndpoints::class, null, null))
    }
    val doctorProfileBean: BeanDefinition<DoctorProfileUseCase> = BeanDefinition(named("_root_"), DoctorProfileUseCase::class, null, doctorProfileDefinition, Kind.Factory, emptyList())
    val doctorProfileFactory = FactoryInstanceFactory(doctorProfileBean)
    indexPrimaryType(doctorProfileFactory)
    KoinDefinition(this, doctorProfileFactory)

    val fetchAllDoctorClinicsDefinition: (Scope, ParametersHolder) -> FetchAllDoctorClinicsUseCase = { scope: Scope, _: ParametersHolder ->
        FetchAllDoctorClinicsUseCaseImpl(scope.get<DoctorsEndpoints>(DoctorsEndpoints::class, null, null))
    }
    val fetchAllDoctorClinicsBean: BeanDefinition<FetchAllDoctorClinicsUseCase> = BeanDefinition(named("_root_"), FetchAllDoctorClinicsUseCase::class, null, fetchAllDoctorClinicsDefinition, Kind.Factory, emptyList())
    val fetchAllDoctorClinicsFactory = FactoryInstanceFactory(fetchAllDoctorClinicsBean)
    indexPrimaryType(fetchAllDoctorClinicsFactory)
    KoinDefinition(this, fetchAllDoctorClinicsFactory)

    val fetchDoctorDefinition: (Scope, ParametersHolder) -> FetchDoctorUseCase = { scope: Scope, _: ParametersHolder ->
        AdditionalDataFetcher(scope.get<DoctorsEndpoints>(DoctorsEndpoints::class, null, null))
    }
    val fetchDoctorBean: BeanDefinition<FetchDoctorUseCase> = BeanDefinition(named("_root_"), FetchDoctorUseCase::class, null, fetchDoctorDefinition, Kind.Factory, emptyList())
    val fetchDoctorFactory = FactoryInstanceFactory(fetchDoctorBean)
    indexPrimaryType(fetchDoctorFactory)
    KoinDefinition(this, fetchDoctorFactory)

    val deleteDoctorDefinition: (Scope, ParametersHolder) -> DeleteDoctorUseCase = { scope: Scope, _: ParametersHolder ->
        DeleteDoctorUseCaseImpl(scope.get<DoctorsEndpoints>(DoctorsEndpoints::class, null, null), scope.get<Realm>(Realm::class, null, null))
    }
    val deleteDoctorBean: BeanDefinition<DeleteDoctorUseCase> = BeanDefinition(named("_root_"), DeleteDoctorUseCase::class, null, deleteDoctorDefinition, Kind.Factory, emptyList())
    val deleteDoctorFactory = FactoryInstanceFactory(deleteDoctorBean)
    indexPrimaryType(deleteDoctorFactory)
    KoinDefinition(this, deleteDoctorFactory)

    val editDoctorDefinition: (Scope, ParametersHolder) -> EditDoctorUseCase = { scope: Scope, _: ParametersHolder ->
        EditDoctorUseCaseImpl(scope.get<DoctorsEndpoints>(DoctorsEndpoints::class, null, null), scope.get<Realm>(Realm::class, null, null))
    }
    val editDoctorBean: BeanDefinition<EditDoctorUseCase> = BeanDefinition(named("_root_"), EditDoctorUseCase::class, null, editDoctorDefinition, Kind.Factory, emptyList())
    val editDoctorFactory = FactoryInstanceFactory(editDoctorBean)
    indexPrimaryType(editDoctorFactory)
    KoinDefinition(this, editDoctorFactory)

    val submitDoctorReviewDefinition: (Scope, ParametersHolder) -> SubmitDoctorReviewUseCase = { scope: Scope, _: ParametersHolder ->
        SubmitDoctorReviewUseCaseImpl(scope.get<DoctorEventListener>(DoctorEventListener::class, null, null), scope.get<ReviewsEndpoints>(ReviewsEndpoints::class, null, null))
    }
    val submitDoctorReviewBean: BeanDefinition<SubmitDoctorReviewUseCase> = BeanDefinition(named("_root_"), SubmitDoctorReviewUseCase::class, null, submitDoctorReviewDefinition, Kind.Factory, emptyList())
    val submitDoctorReviewFactory = FactoryInstanceFactory(submitDoctorReviewBean)
    indexPrimaryType(submitDoctorReviewFactory)
    KoinDefinition(this, submitDoctorReviewFactory)

    val fetchDoctorReviewsDefinition: (Scope, ParametersHolder) -> FetchDoctorReviews = { scope: Scope, _: ParametersHolder ->
        FetchDoctorReviewsImpl(scope.get<DoctorsEndpoints>(DoctorsEndpoints::class, null, null))
    }
    val fetchDoctorReviewsBean: BeanDefinition<FetchDoctorReviews> = BeanDefinition(named("_root_"), FetchDoctorReviews::class, null, fetchDoctorReviewsDefinition, Kind.Factory, emptyList())
    val fetchDoctorReviewsFactory = FactoryInstanceFactory(fetchDoctorReviewsBean)
    indexPrimaryType(fetchDoctorReviewsFactory)
    KoinDefinition(this, fetchDoctorReviewsFactory)

    val doctorProfileViewModelDefinition: (Scope, ParametersHolder) -> ProfileEventSink = { scope: Scope, parameterHolder: ParametersHolder ->
        val doctorId: Long = parameterHolder.elementAt<Long>(0, Long::class)
        val urlHolder: UrlHolder = scope.get<UrlHolder>(UrlHolder::class, null, null)
        val config: JsonConfig = scope.get<JsonConfig>(JsonConfig::class, null, null)
        val findCityByCoordinatesUseCase: FindCityByCoordinatesUseCase = scope.get<FindCityByCoordinatesUseCase>(FindCityByCoordinatesUseCase::class, null, null)
        val doctorProfileUseCase: DoctorProfileUseCase = scope.get<DoctorProfileUseCase>(DoctorProfileUseCase::class, null, null)
        val fetchAllDoctorClinicsUseCase: FetchAllDoctorClinicsUseCase = scope.get<FetchAllDoctorClinicsUseCase>(FetchAllDoctorClinicsUseCase::class, null, null)
        val fetchDoctorUseCase: FetchDoctorUseCase = scope.get<FetchDoctorUseCase>(FetchDoctorUseCase::class, null, null)
        val updateDoctorFavoriteStatusUseCase: UpdateDoctorFavoriteStatusUseCase = scope.get<UpdateDoctorFavoriteStatusUseCase>(UpdateDoctorFavoriteStatusUseCase::class, null, null)
        val doctorChatRoomFetcher: DoctorChatRoomFetcher = scope.get<DoctorChatRoomFetcher>(DoctorChatRoomFetcher::class, null, null)
        val familyUserInteractor: FamilyUserInteractor = scope.get<FamilyUserInteractor>(FamilyUserInteractor::class, null, null)
        val editDoctorUseCase: EditDoctorUseCase = scope.get<EditDoctorUseCase>(EditDoctorUseCase::class, null, null)
        val deleteDoctorUseCase: DeleteDoctorUseCase = scope.get<DeleteDoctorUseCase>(DeleteDoctorUseCase::class, null, null)
        val doctorChatRoomListFetcher: DoctorChatRoomListFetcher = scope.get<DoctorChatRoomListFetcher>(DoctorChatRoomListFetcher::class, null, null)
        val doctorEventListener: DoctorEventListener = scope.get<DoctorEventListener>(DoctorEventListener::class, null, null)
        val doctorEventSource: DoctorEventSource = scope.get<DoctorEventSource>(DoctorEventSource::class, null, null)
        val localeProvider: LocaleProvider = scope.get<LocaleProvider>(LocaleProvider::class, null, null)
        val navigationCommands: NavigationCommands<Destinations> = scope.get<NavigationCommands<Destinations>>(NavigationCommands::class, Destinations.PaymentScope.scopeQualifier, null)
        val navigator: Navigator = scope.get<Navigator>(Navigator::class, null, null)
        val fetchDoctorReviews: FetchDoctorReviews = scope.get<FetchDoctorReviews>(FetchDoctorReviews::class, null, null)
        val timeZoneProvider: TimeZoneProvider = scope.get<TimeZoneProvider>(TimeZoneProvider::class, null, null)
        DoctorProfileViewModel(doctorId, urlHolder, config, findCityByCoordinatesUseCase, doctorProfileUseCase, fetchAllDoctorClinicsUseCase, fetchDoctorUseCase, updateDoctorFavoriteStatusUseCase, doctorChatRoomFetcher, familyUserInteractor, editDoctorUseCase, deleteDoctorUseCase, fetchDoctorReviews, doctorChatRoomListFetcher, doctorEventListener, doctorEventSource, localeProvider, timeZoneProvider, navigationCommands, navigator)
    }
    // The doctor profile screen asks for the view model by its own class.
    val doctorProfileViewModelBean: BeanDefinition<ProfileEventSink> = BeanDefinition(named("_root_"), ProfileEventSink::class, null, doctorProfileViewModelDefinition, Kind.Factory, listOf(DoctorProfileViewModel::class))
    val doctorProfileViewModelFactory = FactoryInstanceFactory(doctorProfileViewModelBean)
    indexPrimaryType(doctorProfileViewModelFactory)
    indexSecondaryTypes(doctorProfileViewModelFactory)
    KoinDefinition(this, doctorProfileViewModelFactory)

    val doctorReviewViewModelDefinition: (Scope, ParametersHolder) -> DoctorReviewViewModel = { scope: Scope, parameterHolder: ParametersHolder ->
        val destination: Destinations.DoctorReview = parameterHolder.elementAt<Destinations.DoctorReview>(0, Destinations.DoctorReview::class)
        val urlHolder: UrlHolder = scope.get<UrlHolder>(UrlHolder::class, null, null)
        val navigationCommands: NavigationCommands<Destinations> = scope.get<NavigationCommands<Destinations>>(NavigationCommands::class, Destinations.PaymentScope.scopeQualifier, null)
        val fetchAllDoctorClinicsUseCase: FetchAllDoctorClinicsUseCase = scope.get<FetchAllDoctorClinicsUseCase>(FetchAllDoctorClinicsUseCase::class, null, null)
        val submitDoctorReviewUseCase: SubmitDoctorReviewUseCase = scope.get<SubmitDoctorReviewUseCase>(SubmitDoctorReviewUseCase::class, null, null)
        val doctorProfileUseCase: DoctorProfileUseCase = scope.get<DoctorProfileUseCase>(DoctorProfileUseCase::class, null, null)
        DoctorReviewViewModelImpl(destination, urlHolder, navigationCommands, fetchAllDoctorClinicsUseCase, submitDoctorReviewUseCase, doctorProfileUseCase)
    }
    val doctorReviewViewModelBean: BeanDefinition<DoctorReviewViewModel> = BeanDefinition(named("_root_"), DoctorReviewViewModel::class, null, doctorReviewViewModelDefinition, Kind.Factory, emptyList())
    val doctorReviewViewModelFactory = FactoryInstanceFactory(doctorReviewViewModelBean)
    indexPrimaryType(doctorReviewViewModelFactory)
    KoinDefinition(this, doctorReviewViewModelFactory)

    val reviewsViewModelDefinition: (Scope, ParametersHolder) -> ReviewsViewModel = { scope: Scope, parameterHolder: ParametersHolder ->
        val destination = parameterHolder.elementAt<Destinations.ReviewsDestination>(0, Destinations.ReviewsDestination::class)
        val timeZoneProvider = scope.get<TimeZoneProvider>(TimeZoneProvider::class, null, null)
        val navigationCommands = scope.get<NavigationCommands<Destinations>>(NavigationCommands::class, Destinations.PaymentScope.scopeQualifier, null)
        val fetchDoctorReviews = scope.get<FetchDoctorReviews>(FetchDoctorReviews::class, null, null)
        ReviewsViewModelImpl(destination, navigationCommands, fetchDoctorReviews, timeZoneProvider)
    }
    val reviewsViewModelBean: BeanDefinition<ReviewsViewModel> = BeanDefinition(named("_root_"), ReviewsViewModel::class, null, reviewsViewModelDefinition, Kind.Factory, emptyList())
    val reviewsViewModelFactory = FactoryInstanceFactory(reviewsViewModelBean)
    indexPrimaryType(reviewsViewModelFactory)
    KoinDefinition(this, reviewsViewModelFactory)
})
