package app.di.marketing

import me.ondoc.patient.libs.network.marketing.data.MarketingEndpoints
import app.di11.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import app.navigation.destinations.Destinations
import app.pricing2.CampaignViewModel
import app.pricing2.CampaignViewModelImpl
import campaign2.CampaignUseCase
import campaign2.CampaignUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import marketing.services.CategoryViewModel
import marketing.details.MarketingDetailsViewModel

val marketingModule: Module = module {
    // Same pattern: one shared proxy built from the graph's Retrofit.
    single { get<Retrofit>().create(MarketingEndpoints::class.java) }

    factory<CampaignUseCase> { CampaignUseCaseImpl(get()) }

    // The campaign screen passes its destination as the first parameter.
    viewModel<CampaignViewModel> { (destination: Destinations.Campaign) ->
        CampaignViewModelImpl(
            campaignInteractor = get(),
            familyUserInteractor = get(),
            navigation = get(qualifier = Destinations.PaymentScope.scopeQualifier()),
            baseUrl = get(),
            campaignId = destination.campaignId,
        )
    }

    // The marketing services screen's categories, read through the clinic's marketing repository.
    viewModel { CategoryViewModel(get()) }

    // A category's news and campaigns; the screen's arguments (id, title) come as its saved state.
    viewModel { MarketingDetailsViewModel(get(), get()) }
}
