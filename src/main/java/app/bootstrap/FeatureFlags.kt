package app.bootstrap

import kotlin.properties.Delegates

/**
 * These flags have no default. Reading one before it is assigned throws IllegalStateException.
 */
var isOndoc: Boolean by Delegates.notNull()

var isEmc: Boolean by Delegates.notNull()

var isCapitalpolis: Boolean by Delegates.notNull()
