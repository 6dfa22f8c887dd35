/*
 * Turns a latitude and longitude into Android Address objects by calling the Google Geocoding web
 * service and parsing its JSON reply. As an RxJava ObservableOnSubscribe, it runs the blocking
 * request on the subscribing thread. It then emits one list and completes, or reports the failure
 * as an error. Each JSON result becomes one Address, filled from its typed components and
 * formatted address.
 */
package places.search

import android.location.Address
import android.text.TextUtils
import app.logging.Logger2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class ReverseGeocoder(private val latitude: Double,
                      private val longitude: Double) : ObservableOnSubscribe<List<Address>> {
    /**
     * Emission is skipped once the emitter is disposed; in RxJava 2 an error sent to a disposed
     * emitter would go to the global error handler instead.
     */
    override fun subscribe(emitter: ObservableEmitter<List<Address>>) {
        try {
            val addresses = fetchAddresses()
            if (!emitter.isDisposed) {
                emitter.onNext(addresses)
                emitter.onComplete()
            }
        } catch (e: Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }

    @Throws(IOException::class, JSONException::class)
    private fun fetchAddresses(): List<Address> {
        // The language parameter is the default locale's string form, such as en_US, so the
        // service is asked for the device language.
        val url = URL("https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&sensor=true&language=" + Locale.getDefault() + "&key=YOUR_GOOGLE_MAPS_API_KEY")
        // Wrapped so that Firebase Performance records the request.
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        val resultBuilder = StringBuilder()
        val addressList = ArrayList<Address>()
        try {
            var line: String?
            val reader = BufferedReader(InputStreamReader(connection.inputStream, "UTF-8"))
            line = reader.readLine()
            while (line != null) {
                resultBuilder.append(line)
                line = reader.readLine()
            }

            val jsonResponse = JSONObject(resultBuilder.toString())
            // No match is not treated as an error: it yields an empty list, and the finally block
            // still disconnects.
            if ("ZERO_RESULTS".equals(jsonResponse.getString("status"), ignoreCase = true)) {
                return emptyList()
            }
            // Any other non-OK status is logged with the whole response and thrown; subscribe
            // catches it like the IO and JSON failures.
            if (!"OK".equals(jsonResponse.getString("status"), ignoreCase = true)) {
                Logger2.log("errorResponse", Throwable(jsonResponse.toString()), "")
                throw RuntimeException("Wrong API response")
            }
            val resultsArray = jsonResponse.getJSONArray("results")
            val size = resultsArray.length()
            for (i in 0 until size) {
                val address = Address(Locale.getDefault())
                val result = resultsArray.getJSONObject(i)
                // getString and getJSONArray throw JSONException on a missing key, so one
                // malformed component or result fails the whole call rather than being skipped.
                val addrComponents = result.getJSONArray("address_components")
                val componentsSize = addrComponents.length()
                var addressLine1 = ""
                for (j in 0 until componentsSize) {
                    val longName = addrComponents.getJSONObject(j).getString("long_name")
                    val shortName = addrComponents.getJSONObject(j).getString("short_name")
                    // Only the first listed type of each component decides which Address field it
                    // fills; later components of the same type overwrite earlier ones.
                    val type = addrComponents.getJSONObject(j).getJSONArray("types").getString(0)
                    if (!TextUtils.isEmpty(longName)) {
                        // Number and route join into one line with the route first, whichever
                        // arrives first. Number 12 then route Main St gives Main St 12, and route
                        // first then number gives the same.
                        if (type.equals("street_number", ignoreCase = true)) {
                            addressLine1 = if (TextUtils.isEmpty(addressLine1)) {
                                longName
                            } else {
                                "$addressLine1 $longName"
                            }
                        } else if (type.equals("route", ignoreCase = true)) {
                            addressLine1 = if (TextUtils.isEmpty(addressLine1)) {
                                longName
                            } else {
                                "$longName $addressLine1"
                            }
                        } else if (type.equals("sublocality", ignoreCase = true)) {
                            address.subLocality = longName
                        } else if (type.equals("locality", ignoreCase = true)) {
                            address.locality = longName
                        } else if (type.equals("administrative_area_level_2", ignoreCase = true)) {
                            address.subAdminArea = longName
                        } else if (type.equals("administrative_area_level_1", ignoreCase = true)) {
                            address.adminArea = longName
                        } else if (type.equals("country", ignoreCase = true)) {
                            address.countryName = longName
                            address.countryCode = shortName
                        } else if (type.equals("postal_code", ignoreCase = true)) {
                            address.postalCode = longName
                        }
                    }
                }
                val resultAddress = result.getString("formatted_address")
                if (!TextUtils.isEmpty(resultAddress)) {
                    val addressLines = resultAddress.split(",".toRegex())
                    val actualAddressLines = addressLines.dropLastWhile { it.isEmpty() }
                    actualAddressLines.forEachIndexed { j, line ->
                        address.setAddressLine(j, line.trim { it <= ' ' })
                    }
                } else if (!TextUtils.isEmpty(addressLine1)) {
                    // The built street line is used only when the formatted address is empty.
                    address.setAddressLine(0, addressLine1)
                }

                addressList.add(address)
            }
        } finally {
            connection.disconnect()
        }
        return Collections.unmodifiableList(addressList)
    }
}
