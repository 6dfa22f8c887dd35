/*
 * Pairs the tagged presenter contract for AgreementView with argument receiving.
 */
package app.flow

import app.doctors.program.ArgsReceiver
import app.mvp.TaggedPresenter

interface TaggedAgreementScreen<View: AgreementView>
: TaggedPresenter<View>, ArgsReceiver
