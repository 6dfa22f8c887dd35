/*
 * Accessors for a String text and a linked ClinicModel.
 */
package io.realm;

import me.ondoc.data.models.ClinicModel;

public interface y5_2 {
    String realmGet$text();

    void realmSet$text(String value);

    ClinicModel realmGet$clinic();

    void realmSet$clinic(ClinicModel value);

}
