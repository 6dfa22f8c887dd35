/*
 * Pairs the tagged presenter contract for CompanyLoadingView with argument receiving.
 */
package app.flow

import app.doctors.program.ArgsReceiver
import app.mvp.TaggedPresenter

interface TaggedLoadingScreen<View: CompanyLoadingView>
: TaggedPresenter<View>, ArgsReceiver
