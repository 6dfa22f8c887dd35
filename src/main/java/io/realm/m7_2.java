/*
 * Declares getter and setter pairs for a record linking a ClinicModel and a NewsAdditionInfoModel,
 * with isLiked and isRead as boxed Booleans, so either flag can be null.
 */
package io.realm;

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.NewsAdditionInfoModel;

public interface m7_2 {
    ClinicModel realmGet$clinic();

    long realmGet$id();

    Boolean realmGet$isLiked();

    Boolean realmGet$isRead();

    NewsAdditionInfoModel realmGet$news();

    void realmSet$clinic(ClinicModel clinicModel);

    void realmSet$id(long j);

    void realmSet$isLiked(Boolean bool);

    void realmSet$isRead(Boolean bool);

    void realmSet$news(NewsAdditionInfoModel newsAdditionInfoModel);
}
