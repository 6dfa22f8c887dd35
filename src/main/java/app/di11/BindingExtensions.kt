package app.di11

import eq.d_2
import hu0.b_2
import hu0.e_2
import jp.Q0
import jp.S0

/**
 * Adds [clazz] to the definition's bound types and registers the definition under its key.
 */
fun <S : Any> e_2<out S>.bind(clazz: d_2<S>): e_2<out S>
{
	a().c().g(a().c().e().Q0(clazz))

	val key = b_2.a(clazz,
					a().c().c(),
					a().c().d())

	// Registers this definition under the key built for clazz.
	b().i(key, a())

	return this
}

/**
 * Binds the definition to each of [classes].
 */
fun e_2<*>.bindAll(classes: Array<d_2<out Any>>): e_2<*>
{
	val definition = a().c()
	definition.g(definition.e().S0(classes))

	// One registration per entry, each under its own key; an empty array adds none.
	classes.forEach {

		val key = b_2.a(it,
						a().c().c(),
						a().c().d())

		b().i(key, a())
	}

	return this
}
