/*
 * Declares getter and setter pairs for an id, a numeric index, a type string and a linked
 * MedicinePrescriptionModel.
 */
package io.realm;

import me.ondoc.data.models.MedicinePrescriptionModel;

public interface mb_2 {
    long realmGet$id();

    long realmGet$index();

    MedicinePrescriptionModel realmGet$model();

    String realmGet$type();

    void realmSet$id(long j);

    void realmSet$index(long j);

    void realmSet$model(MedicinePrescriptionModel medicinePrescriptionModel);

    void realmSet$type(String str);
}
