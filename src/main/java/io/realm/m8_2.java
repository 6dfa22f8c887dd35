/*
 * Declares getter and setter pairs for a record holding a name, description, shortDescription and
 * rules text, an image, FileModel and ProgramServiceModel lists, and a string list of consultation
 * types.
 */
package io.realm;

import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.ProgramServiceModel;

public interface m8_2 {
    /**
     * canBuyCertificate is a primitive boolean and cannot be null, whereas isActivated further
     * down is a boxed Boolean that can.
     */
    boolean realmGet$canBuyCertificate();

    /**
     * clinicId is a plain long rather than a ClinicModel link, so nothing here keeps it in step
     * with a clinic row.
     */
    long realmGet$clinicId();

    RealmList<String> realmGet$consultationTypes();

    String realmGet$description();

    RealmList<FileModel> realmGet$files();

    long realmGet$id();

    FileModel realmGet$image();

    Boolean realmGet$isActivated();

    String realmGet$name();

    String realmGet$rules();

    RealmList<ProgramServiceModel> realmGet$services();

    String realmGet$shortDescription();

    void realmSet$canBuyCertificate(boolean z);

    void realmSet$clinicId(long j);

    void realmSet$consultationTypes(RealmList<String> realmList);

    void realmSet$description(String str);

    void realmSet$files(RealmList<FileModel> realmList);

    void realmSet$id(long j);

    void realmSet$image(FileModel fileModel);

    void realmSet$isActivated(Boolean bool);

    void realmSet$name(String str);

    void realmSet$rules(String str);

    void realmSet$services(RealmList<ProgramServiceModel> realmList);

    void realmSet$shortDescription(String str);
}
