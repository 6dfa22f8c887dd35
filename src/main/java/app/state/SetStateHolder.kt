/*
 * Top-level value of type a2_2 over a nullable AppState set, made by v_2.e.
 */
package app.state

import y0.a2_2
import y0.v_2

val state: a2_2<Set<AppState>?> = v_2.e { null }
