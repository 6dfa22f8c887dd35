/*
 * Combines TaggedPresenter2 and ArgsAware into a presenter contract for ServicePriceView screens.
 */
package appointment

import app.mvp.TaggedPresenter2

interface ServiceFlowContract<View : ServicePriceView>
    : TaggedPresenter2<View>, ArgsAware
