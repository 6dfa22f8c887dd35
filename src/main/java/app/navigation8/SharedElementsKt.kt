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
