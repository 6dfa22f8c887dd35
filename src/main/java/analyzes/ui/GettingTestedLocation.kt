package analyzes.ui

import android.widget.TextView
import checkout.TestLocation
import geo.Coordinates

/**
 * Shows where the analyses are taken: the clinic's address with its subways (a click opens the
 * clinic's point through clinicListener), or the home address with flat and comment.
 */
fun TextView.bindGettingTestedLocation(testLocation: TestLocation, clinicListener: (Coordinates) -> Unit) {
    when (testLocation) {
        is TestLocation.AtClinic -> {
            text = (listOf(testLocation.address) + testLocation.subways).joinToString("\n")
            val coordinates = testLocation.coordinates
            setOnClickListener(coordinates?.let { { _ -> clinicListener(it) } })
        }
        is TestLocation.AtHome -> {
            text = listOfNotNull(testLocation.address, testLocation.flat, testLocation.comment.takeIf { it.isNotBlank() })
                .joinToString("\n")
            setOnClickListener(null)
        }
    }
}
