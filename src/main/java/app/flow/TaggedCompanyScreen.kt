/*
 * Pairs the tagged presenter contract for CompanyCertificateView with argument receiving.
 */
package app.flow

import app.doctors.program.ArgsReceiver
import app.mvp.TaggedPresenter

interface TaggedCompanyScreen<View: CompanyCertificateView>
: TaggedPresenter<View>, ArgsReceiver
