/*
 * Fixes the selection callbacks to Long program ids, used by the adapter, the fragment and the
 * view holder.
 */
package app.programs.list

import app.widgets.SelectionCallbacks

interface ProgramIdCallbacks : SelectionCallbacks<Long>
