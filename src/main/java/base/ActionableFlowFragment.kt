package base

import app.ui.Reloadable

/**
 * A step screen nested in a flow step that redoes its action when the outer step asks it to reload.
 */
interface ActionableFlowFragment : Reloadable
