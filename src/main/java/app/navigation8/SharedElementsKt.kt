package app.navigation8

fun createSharedElementHolder(): SharedElementHolder =
	SharedElementHolderImpl()

/**
 * Returns the same instance, so calls can be chained. Null clears any element set earlier.
 */
fun <T : SharedElementHolder> T.withSharedElement(sharedElement: SharedElement?): T {
	this.sharedElement = sharedElement
	return this
}

/** The same, called with the holder as the first argument. */
@JvmName("withSharedElementOf")
fun <T : SharedElementHolder> withSharedElement(holder: T, sharedElement: SharedElement?): T =
	holder.withSharedElement(sharedElement)
