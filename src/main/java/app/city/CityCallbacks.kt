/*
 * Fixes the shared selection callbacks to a city triple of Long, String and Int.
 */
package app.city

import app.widgets.SelectionCallbacks

interface CityCallbacks : SelectionCallbacks<Triple<Long, String, Int>>
