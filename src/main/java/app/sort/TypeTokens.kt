/*
 * Exposes a TypeToken for FlaggedItem, captured by an anonymous subclass.
 */
package app.sort

import types.Generics.TypeToken

val typeToken: TypeToken<FlaggedItem> = object : TypeToken<FlaggedItem>() {}
