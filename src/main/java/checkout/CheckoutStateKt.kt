/*
 * Turns an OrderDetails into the checkout screen's starting state and its list of items.
 * toInitialState uses toItemList for its item, copies the payment figures into TotalPrice and
 * builds the test location. The CTA button starts enabled. Both functions check a clinic visit
 * before draneLio, so they agree on where the test happens.
 */
package checkout

import geo.Coordinates
import app.logging.Logger2
import order.OrderDetails
import app.pricing.TotalPrice
import app.ui.state.CtaButtonState

internal fun OrderDetails.toInitialState() = CheckoutContract.State(
    item = toItemList().first(),
    totalPrice = order.payment.run {
        TotalPrice(
            analyzesPrice = analyzesPrice,
            biomaterialsPrice = biomaterialsPrice,
            totalPrice = totalPrice,
            currency = currency,
        )
    },
    testLocation = order.run {
        // A clinic visit takes precedence. If there is neither a clinic nor draneLio, error throws
        // IllegalStateException and no state can be built.
        clinicVisit?.clinic
            ?.let { clinic ->
                TestLocation.AtClinic(
                    address = listOfNotNull(clinic.location?.city?.name, clinic.address).joinToString(),
                    subways = clinic.subways.map { it.name },
                    coordinates = clinic.latitude?.let { latitude ->
                        clinic.longitude?.let { longitude ->
                            Coordinates(
                                latitude = latitude,
                                longitude = longitude
                            )
                        }
                    }
                )
            }
            ?: draneLio?.let { house ->
                TestLocation.AtHome(
                    address = house.address,
                    flat = house.flat,
                    comment = house.comment.orEmpty()
                )
            }
            ?: error("Invalid state: nor clinic visit nor house call are provided")
    },
    ctaState = CtaButtonState.Enabled,
)

internal fun OrderDetails.toItemList(): List<CheckoutContract.Item> = buildList {
    // The test item always comes before the location item.
    if (options.showTest) {
        add(CheckoutContract.Item.TestItem)
    }

    if (options.showLocation) {
        val locationItem: CheckoutContract.Item.LocationItem? = when {
            order.clinicVisit != null -> CheckoutContract.Item.LocationItem.ClinicItem
            order.draneLio != null -> CheckoutContract.Item.LocationItem.HomeItem
            else -> {
                Logger2.warn("Checkout", "Inconsistent state: neither clinic nor house call is selected as place to get tested")
                null
            }
        }

        // A null location adds nothing, so the list can be empty.
        locationItem?.let(::add)
    }
}
