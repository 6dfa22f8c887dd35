package app.di11

/** The Koin module type, under the name the module files import. */
typealias Module = org.koin.core.module.Module

/**
 * Creates a module and applies [moduleDeclaration] to it.
 */
fun createModule(createdAtStart: Boolean = false, moduleDeclaration: Module.() -> Unit): Module
{
	// moduleDeclaration runs on the new module before it is returned.
	return Module(createdAtStart).apply(moduleDeclaration)
}
