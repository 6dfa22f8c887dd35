/*
 * Cold-start views are exactly ColdStartDelegateView; this adds no members.
 */
package app.coldstart

import coldstartdelegate.ColdStartDelegateView

interface ColdStartView : ColdStartDelegateView
