/*
 * Builds the initial shown state from the destination's links, with blocking loading switched on.
 */
package app.sellador.details

import app.navigation.destinations.Destinations.Documents.Details.Destination

fun Destination.DocumentsDetails.toDetailsShown(): DetailsState.DetailsShown =
    DetailsState.DetailsShown(
        link = link,
        successLink = successLink,
        isBlockingLoading = true,
    )
