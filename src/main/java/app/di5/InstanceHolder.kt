/*
 * Holds a Koin container alongside a mutable map from string keys to values.
 */
package app.di5

import org.koin.core.Koin

class InstanceHolder(val _koin: Koin) {
  val values = HashMap<String, Any>()
}
