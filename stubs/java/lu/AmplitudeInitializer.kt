// Stands in for the Amplitude analytics SDK's initializer (the SDK isn't had here): it keeps the
// API key it was given and sends nothing.
package lu

import android.content.Context

class AmplitudeInitializer(context: Context, val apiKey: String?)
