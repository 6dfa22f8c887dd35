/*
 * Paired get and set accessors for a model holding id, name, status, currency, amount,
 * creationTime, category, target and a linked ClinicModel.
 */
package io.realm;

import me.ondoc.data.models.ClinicModel;

public interface y3_2 {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$status();

    void realmSet$status(String value);

    String realmGet$currency();

    void realmSet$currency(String value);

    /**
     * amount and creationTime are primitives, so unlike the String and ClinicModel fields they
     * cannot hold null.
     */
    double realmGet$amount();

    void realmSet$amount(double value);

    long realmGet$creationTime();

    void realmSet$creationTime(long value);

    String realmGet$category();

    void realmSet$category(String value);

    String realmGet$target();

    void realmSet$target(String value);

    ClinicModel realmGet$clinic();

    void realmSet$clinic(ClinicModel value);

}
