/*
 * Wraps a list of translators in one class with no behavior.
 */
package translators

import typesystem.Translator

class TranslatorList(val translators: List<Translator>)
