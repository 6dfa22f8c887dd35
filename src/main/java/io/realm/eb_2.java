/*
 * Declares getter and setter pairs for a long id, a String type, a long index and a link to a
 * DoctorModel.
 */
package io.realm;

import me.ondoc.data.models.DoctorModel;

public interface eb_2 {
    public long realmGet$id();
    public String realmGet$type();
    public long realmGet$index();
    public DoctorModel realmGet$model();
    public void realmSet$id(long value);
    public void realmSet$type(String value);
    public void realmSet$index(long value);
    public void realmSet$model(DoctorModel value);
}
