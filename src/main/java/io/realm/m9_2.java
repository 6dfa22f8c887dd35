/*
 * Declares getter and setter pairs for a title, an end message, a numeric id and a linked
 * ClinicModel.
 */
package io.realm;

import me.ondoc.data.models.ClinicModel;

public interface m9_2 {
    ClinicModel realmGet$clinic();

    String realmGet$endMessage();

    long realmGet$id();

    String realmGet$title();

    void realmSet$clinic(ClinicModel clinicModel);

    void realmSet$endMessage(String str);

    void realmSet$id(long j);

    void realmSet$title(String str);
}
