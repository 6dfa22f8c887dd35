/*
 * Declares getter and setter pairs for an address string, a CityModel link, a SubwayModel list and
 * latitude and longitude as boxed Doubles that may be null.
 */
package io.realm;

import me.ondoc.data.models.CityModel;
import me.ondoc.data.models.SubwayModel;

public interface m6_2 {
    String realmGet$address();

    CityModel realmGet$city();

    long realmGet$id();

    Double realmGet$latitude();

    Double realmGet$longitude();

    RealmList<SubwayModel> realmGet$subways();

    void realmSet$address(String str);

    void realmSet$city(CityModel cityModel);

    void realmSet$id(long j);

    void realmSet$latitude(Double d);

    void realmSet$longitude(Double d);

    void realmSet$subways(RealmList<SubwayModel> realmList);
}
