package flowbase

import flow.FlowNavigation

/** The step flow a host presenter hands to its host screen. */
interface FlowDelegate<out View> : FlowNavigation
