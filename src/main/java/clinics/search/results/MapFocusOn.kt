/*
 * Map point to center on, together with the id of its city.
 */
package clinics.search.results

data class MapFocusOn(val visibleMapOnLatitude: Double, val visibleMapOnLongitude: Double, val cityId: Long)
