/*
 * Pairs the tagged presenter contract for CertificateProgramView with argument receiving.
 */
package app.flow

import app.doctors.program.ArgsReceiver
import app.mvp.TaggedPresenter

interface TaggedScreen<View: CertificateProgramView>
: TaggedPresenter<View>, ArgsReceiver
