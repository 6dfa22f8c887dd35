/*
 * Declares the getter and setter pairs through which a model's persisted fields are read and
 * written, one realmGet$ and one realmSet$ method per field, each setter taking the type its
 * getter returns. The fields mix scalars, strings, string lists, a FileModel list and single links
 * to ClinicModel, DoctorModel, LocationModel and SpecializationServiceModel.
 */
package io.realm;

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.LocationModel;
import me.ondoc.data.models.SpecializationServiceModel;

public interface m5_2 {
    String realmGet$accessLevel();

    RealmList<String> realmGet$actions();

    String realmGet$cabinetNumber();

    ClinicModel realmGet$clinic();

    String realmGet$currency();

    String realmGet$description();

    /**
     * discount is a primitive double, so it always holds a number, while price further down is a
     * boxed Double that may be null.
     */
    double realmGet$discount();

    DoctorModel realmGet$doctor();

    /**
     * Start and end dates are plain strings here, so no parsing, validation or ordering of dates
     * happens through these accessors.
     */
    String realmGet$endDate();

    RealmList<FileModel> realmGet$files();

    long realmGet$id();

    String realmGet$invoiceType();

    /**
     * The flags split two ways: isArchived, isNeedPreparation, isRead, isStarted and isTimeHidden
     * are boxed and may be null, while isDeferredPaymentFailed and isFalsePositivePaymentDetected
     * are primitive and cannot.
     */
    Boolean realmGet$isArchived();

    boolean realmGet$isDeferredPaymentFailed();

    boolean realmGet$isFalsePositivePaymentDetected();

    Boolean realmGet$isNeedPreparation();

    Boolean realmGet$isRead();

    Boolean realmGet$isStarted();

    Boolean realmGet$isTimeHidden();

    LocationModel realmGet$location();

    int realmGet$merchantId();

    String realmGet$name();

    RealmList<String> realmGet$notifications();

    long realmGet$paymentInvoiceId();

    Double realmGet$price();

    /**
     * repetitionPeriod is a boxed Integer, so a caller that unboxes it must handle null first.
     */
    Integer realmGet$repetitionPeriod();

    String realmGet$repetitionType();

    SpecializationServiceModel realmGet$service();

    String realmGet$serviceName();

    String realmGet$startDate();

    String realmGet$status();

    String realmGet$statusLevel();

    String realmGet$type();

    void realmSet$accessLevel(String str);

    void realmSet$actions(RealmList<String> realmList);

    void realmSet$cabinetNumber(String str);

    void realmSet$clinic(ClinicModel clinicModel);

    void realmSet$currency(String str);

    void realmSet$description(String str);

    void realmSet$discount(double d);

    void realmSet$doctor(DoctorModel doctorModel);

    void realmSet$endDate(String str);

    void realmSet$files(RealmList<FileModel> realmList);

    void realmSet$id(long j);

    void realmSet$invoiceType(String str);

    void realmSet$isArchived(Boolean bool);

    void realmSet$isDeferredPaymentFailed(boolean z);

    void realmSet$isFalsePositivePaymentDetected(boolean z);

    void realmSet$isNeedPreparation(Boolean bool);

    void realmSet$isRead(Boolean bool);

    void realmSet$isStarted(Boolean bool);

    void realmSet$isTimeHidden(Boolean bool);

    void realmSet$location(LocationModel locationModel);

    void realmSet$merchantId(int i);

    void realmSet$name(String str);

    void realmSet$notifications(RealmList<String> realmList);

    void realmSet$paymentInvoiceId(long j);

    void realmSet$price(Double d);

    void realmSet$repetitionPeriod(Integer num);

    void realmSet$repetitionType(String str);

    void realmSet$service(SpecializationServiceModel specializationServiceModel);

    void realmSet$serviceName(String str);

    void realmSet$startDate(String str);

    void realmSet$status(String str);

    void realmSet$statusLevel(String str);

    void realmSet$type(String str);
}
