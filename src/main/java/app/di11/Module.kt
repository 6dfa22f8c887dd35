package app.di11

import org.koin.core.module.Module as a_2

/** The Koin module type, under the name the module files import. */
typealias Module = org.koin.core.module.Module

/**
 * Creates a module and applies [moduleDeclaration] to it.
 */
fun createModule(createdAtStart: Boolean = false, moduleDeclaration: a_2.() -> Unit): a_2
{
	// moduleDeclaration runs on the new module before it is returned.
	return a_2(createdAtStart).apply(moduleDeclaration)
}
