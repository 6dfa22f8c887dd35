/*
 * Maps an availability-check result to ordered cart rows, decides whether the cart can be paid,
 * builds the initial showcase state and reads analysis ids back from a row list. Each internal
 * function delegates to a private one below it. computeCartPayable needs exactly one CartHeader in
 * the list it checks. toAnalysesState puts that header first whenever ids are present, while
 * buildCartItems never adds one.
 */
package analyzes.ixbedex

import analysis.models.CartAnalysis
import analysis.models.CheckAvailabilityResultModel
import analysis.models.UnavailableAnalysis
import analyzes.ixbedex.AnalyzesShowcaseActions.AnalysisItem
import analyzes.ixbedex.AnalyzesShowcaseActions.AnalysisItem.AnalysisStatus
import app.pricing.AnalysisType
import app.pricing.TotalPrice
import app.ui.state.CtaButtonState

internal fun CheckAvailabilityResultModel.toCartItems(): List<AnalyzesShowcaseActions> =
    buildCartItems()

internal fun List<AnalyzesShowcaseActions>.isCartPayable(): Boolean =
    computeCartPayable()

internal fun createAnalysesState(
    analysesIds: List<Long>,
    testsLocationViewModel: AddressSelectionContract,
): AnalyzesShowcaseViewModel.State = toAnalysesState(analysesIds, testsLocationViewModel)

internal fun List<AnalyzesShowcaseActions>.analysesIdsOf(): List<Long> = extractAnalysesIds()

/**
 * Copies the shared fields into a row; the caller picks the status, which carries price and
 * currency, and isComplex chooses Complex or SingleResearch.
 */
private fun CartAnalysis.toCartItem(status: AnalysisStatus.Availability) = AnalysisItem(
    analysisId = id,
    analysisType = if (isComplex) AnalysisType.Complex else AnalysisType.SingleResearch,
    serviceCode = serviceCode,
    title = title,
    durationHours = durationInHours,
    status = status,
)

private fun CheckAvailabilityResultModel.buildCartItems(): List<AnalyzesShowcaseActions> {
    // The group order sets the display order: available, DraneLio-only, clinic-visit-only,
    // selected-clinic-only, then unavailable.
    val analysisItems =
        analyzes.map { it.toCartItem(AnalysisStatus.Availability.Available(it.price, it.currency)) } +
            draneLioNotAllowedAnalyzes.map {
                it.toCartItem(AnalysisStatus.Availability.DraneLioOnly(it.price, it.currency))
            } +
            clinicVisitNotAllowedAnalyzes.map {
                it.toCartItem(AnalysisStatus.Availability.ClinicVisitOnly(it.price, it.currency))
            } +
            clinicVisitNotAllowedForSelectedClinicAnalyzes.map {
                it.toCartItem(AnalysisStatus.Availability.ClinicVisitForSelectedClinicOnly(it.price, it.currency))
            } +
            unavailableAnalyzes.map {
                // Unavailable analyses have no price, so the row is built directly with a null
                // duration.
                AnalysisItem(
                    analysisId = it.id,
                    analysisType = if (it.isComplex) AnalysisType.Complex else AnalysisType.SingleResearch,
                    serviceCode = it.serviceCode,
                    title = it.title,
                    durationHours = null,
                    status = AnalysisStatus.Unavailable,
                )
            }
    val additionalServicesItems =
        additionalServices.map {
            AnalyzesShowcaseActions.AdditionalServiceItem(
                id = it.serviceId.toString(),
                serviceCode = it.serviceCode,
                title = it.title,
                price = it.price,
                currency = it.currency,
            )
        }
    // The services header is added only when at least one service exists, so no empty section
    // appears.
    val additionalServicesWithHeader: List<AnalyzesShowcaseActions> =
        if (additionalServicesItems.isNotEmpty()) {
            listOf(AnalyzesShowcaseActions.AdditionalServicesHeader) + additionalServicesItems
        } else {
            emptyList()
        }
    // The result always starts with SelectedAnalyzesHeader and ends with TotalPriceItem; with
    // every source list empty it is just those two rows.
    return listOf<AnalyzesShowcaseActions>(AnalyzesShowcaseActions.SelectedAnalyzesHeader) + analysisItems +
        additionalServicesWithHeader +
        AnalyzesShowcaseActions.TotalPriceItem(
            price = TotalPrice(
                analyzesPrice = analyzesPrice,
                biomaterialsPrice = biomaterialsPrice,
                totalPrice = totalPrice,
                currency = currency,
            ),
        )
}

/**
 * single() throws when there is no CartHeader or there are several, so a list taken straight from
 * buildCartItems cannot be passed here.
 */
private fun List<AnalyzesShowcaseActions>.computeCartPayable(): Boolean =
    with(filterIsInstance<AnalyzesShowcaseActions.CartHeader>().single().state) {
        // AtSubway and Completed are never payable, and AtClinic or AtHome depend on canProceed.
        // At least one Available analysis is also needed, so AtHome with canProceed true and only
        // DraneLioOnly rows gives false.
        when (selectorState) {
            is AddressSelectionContract.SelectorState.AtClinic -> selectorState.canProceed
            is AddressSelectionContract.SelectorState.AtHome -> selectorState.canProceed
            AddressSelectionContract.SelectorState.AtSubway,
            AddressSelectionContract.SelectorState.Completed,
            -> false
        } && any {
            it is AnalysisItem && it.status is AnalysisStatus.Availability.Available
        }
    }

private fun toAnalysesState(
    analysesIds: List<Long>,
    testsLocationViewModel: AddressSelectionContract,
): AnalyzesShowcaseViewModel.State =
    if (analysesIds.isEmpty()) {
        AnalyzesShowcaseViewModel.State.Empty
    } else {
        AnalyzesShowcaseViewModel.State.GoodsList(
            isLoaded = false,
            listItems = listOfNotNull(
                AnalyzesShowcaseActions.CartHeader(testsLocationViewModel.state.value),
                AnalyzesShowcaseActions.CartDivider,
                AnalyzesShowcaseActions.Spacer,
                AnalyzesShowcaseActions.Spacer,
                AnalyzesShowcaseActions.Spacer,
                AnalyzesShowcaseActions.Footer,
            ),
            buttonState = CtaButtonState.Hidden,
        )
    }

/**
 * Only AnalysisItem rows contribute, in list order, so additional-service ids are never returned.
 */
private fun List<AnalyzesShowcaseActions>.extractAnalysesIds(): List<Long> =
    filterIsInstance<AnalysisItem>().map { it.analysisId }
