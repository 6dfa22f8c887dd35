/*
 * Builds Intents and fills their extras from key-value pairs, and opens the dialer. Every
 * newIntent overload funnels into the Class-based newIntent, which creates an explicit Intent and
 * hands the pairs to putExtras. intentWithExtras builds an Intent with no component and does its
 * own type dispatch. Both dispatchers choose the putExtra overload from the runtime type of each
 * value. A type they don't handle throws, so one unsupported value means no Intent is returned.
 * getRequiredSerializable reads a value back and fails fast when it is absent or of another type.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.logging.Logger2
import java.io.Serializable

fun <T : Any> newIntent(ctx: Context, clazz: Class<out T>, vararg params: Pair<String, Any?>): Intent {
    val intent = Intent(ctx, clazz)
    // A zero-length vararg would loop zero times anyway, so this check only saves the call.
    if (params.isNotEmpty()) {
        putExtras(intent, params)
    }
    return intent
}

/**
 * The reified form takes T::class.java in place of the Class argument and re-spreads the pairs
 * into the Class-based overload.
 */
@JvmName("newIntentOf")
inline fun <reified T : Any> newIntent(ctx: Context, vararg params: Pair<String, Any?>): Intent =
    newIntent(ctx, T::class.java, *params)

/**
 * This extension compiles to the same JVM signature (Context, Pair[]) as newIntentOf above, so it
 * needs its own JvmName to avoid a clash.
 */
@JvmName("newIntentFrom")
inline fun <reified T : Any> Context.newIntent(vararg params: Pair<String, Any?>): Intent =
    newIntent(this, T::class.java, *params)

/**
 * This extension compiles to (Context, Class, Pair[]), the same as the top-level newIntent, hence
 * the separate JvmName.
 */
@JvmName("newIntentFor")
fun Context.newIntent(clazz: Class<*>, vararg params: Pair<String, Any?>): Intent =
    newIntent(this, clazz, *params)

/**
 * Starts ACTION_DIAL with a tel: URI built from number as given. It returns true once
 * startActivity returns and false if it throws, for example when no activity handles the intent.
 * The failure is logged with an empty message, so callers learn of it only through the false
 * result.
 */
fun Context.dialNumber(number: String) : Boolean = try {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    true
} catch (e: Exception) {
    Logger2.error("Context::DialNumber", e, "")
    false
}

/**
 * Branches are tested in order, and the first type that matches decides the overload. For example,
 * an Int value matches is Int before the Serializable branch, even though a boxed Integer is also
 * Serializable, so it is stored as an int extra.
 */
fun putExtras(intent: Intent, params: Array<out Pair<String, Any?>>) {
    for ((key, value) in params) {
        when (value) {
            null -> intent.putExtra(key, null as Serializable?) // Any nullable type will suffice.

            // Scalars
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)

            // References
            is Serializable -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)

            // Scalar arrays
            is IntArray -> intent.putExtra(key, value)
            is LongArray -> intent.putExtra(key, value)
            is FloatArray -> intent.putExtra(key, value)
            is DoubleArray -> intent.putExtra(key, value)
            is CharArray -> intent.putExtra(key, value)
            is ShortArray -> intent.putExtra(key, value)
            is BooleanArray -> intent.putExtra(key, value)

            // Reference arrays
            is Array<*> -> {
                when {
                    value.isArrayOf<CharSequence>() ->
                        intent.putExtra(key, value as Serializable)
                    value.isArrayOf<String>() ->
                        intent.putExtra(key, value as Serializable)
                    value.isArrayOf<Parcelable>() ->
                        intent.putExtra(key, value as Serializable)
                    else -> throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
                }
            }

            else -> throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
}

/**
 * Builds a bare Intent that carries only extras. Unlike putExtras, it also accepts Byte and
 * ByteArray. It tests Parcelable before Serializable, so a value that is both is stored as
 * Parcelable. It throws IllegalArgumentException rather than Exception.
 */
fun intentWithExtras(vararg extras: Pair<String, Any?>): Intent {
    return Intent().apply {
        extras.forEach { (key, value) ->
            when (value) {
                // The key is kept with a null value, so hasExtra(key) still reports true.
                null -> putExtra(key, null as Serializable?)
                is Boolean -> putExtra(key, value)
                is Byte -> putExtra(key, value)
                is Char -> putExtra(key, value)
                is Short -> putExtra(key, value)
                is Int -> putExtra(key, value)
                is Long -> putExtra(key, value)
                is Float -> putExtra(key, value)
                is Double -> putExtra(key, value)

                is CharSequence -> putExtra(key, value)
                is String -> putExtra(key, value)

                is Parcelable -> putExtra(key, value)
                is Serializable -> putExtra(key, value)

                is BooleanArray -> putExtra(key, value)
                is ByteArray -> putExtra(key, value)
                is CharArray -> putExtra(key, value)
                is ShortArray -> putExtra(key, value)
                is IntArray -> putExtra(key, value)
                is LongArray -> putExtra(key, value)
                is FloatArray -> putExtra(key, value)
                is DoubleArray -> putExtra(key, value)

                is Bundle -> putExtra(key, value)

                is Array<*> -> when {
                    value.isArrayOf<Parcelable>() -> {
                        @Suppress("UNCHECKED_CAST")
                        value as Array<Parcelable?>
                        putExtra(key, value)
                    }
                    value.isArrayOf<CharSequence>() -> {
                        @Suppress("UNCHECKED_CAST")
                        value as Array<CharSequence?>
                        putExtra(key, value)
                    }
                    value.isArrayOf<String>() -> {
                        @Suppress("UNCHECKED_CAST")
                        value as Array<String?>
                        putExtra(key, value)
                    }
                    else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass})")
                }
                else -> throw IllegalArgumentException("Unsupported intent component (${value!!.javaClass})")
            }
        }
    }
}

/**
 * Reads a serializable extra that must be present: a missing key or a value of another type throws.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Intent.getRequiredSerializable(key: String): T =
    checkNotNull(getSerializableExtra(key) as? T) {
        "No required Serializable for key: $key in the intent: $this"
    }
