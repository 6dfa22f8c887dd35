package analyzes.filter

import analyzes.filter.BaseFilterViewModel.Action

/**
 * Closes the screen without publishing the selection; one shared object serves every dispatch.
 */
internal object OnClose : Action
