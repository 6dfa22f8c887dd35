package app.di11

import mu0.a_2

/**
 * Creates a module and applies [moduleDeclaration] to it.
 */
fun createModule(createdAtStart: Boolean = false, moduleDeclaration: a_2.() -> Unit): a_2
{
	// moduleDeclaration runs on the new module before it is returned.
	return a_2(createdAtStart).apply(moduleDeclaration)
}
