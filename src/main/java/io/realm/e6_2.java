/*
 * Declares getter and setter pairs for a primitive long id and two links, one to an
 * InsuranceProgramModel and one to an InsuranceCertificateModel.
 */
package io.realm;

import me.ondoc.data.models.InsuranceCertificateModel;
import me.ondoc.data.models.InsuranceProgramModel;

public interface e6_2 {
    public long realmGet$id();
    public InsuranceProgramModel realmGet$program();
    public InsuranceCertificateModel realmGet$certificate();
    public void realmSet$id(long value);
    public void realmSet$program(InsuranceProgramModel value);
    public void realmSet$certificate(InsuranceCertificateModel value);
}
