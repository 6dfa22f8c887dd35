// Stands in for firebase-installations' FirebaseInstallations (not served). The installation's id is
// made here once and kept in the app's preferences; the auth token comes from Google's installations
// server, which can't be reached from here, so getToken fails as it does offline.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;
import java.io.IOException;
import java.util.UUID;

public class FirebaseInstallations implements FirebaseInstallationsApi {
    private static final String KEY_ID = "installation_id";
    private final SharedPreferences preferences;

    FirebaseInstallations(FirebaseApp app) {
        preferences = app.getApplicationContext()
                .getSharedPreferences("firebase_installations." + app.getPersistenceKey(), Context.MODE_PRIVATE);
    }

    @Override
    public synchronized Task<String> getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return Tasks.forResult(id);
    }

    @Override
    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forException(new IOException("The installations server can't be reached"));
    }

    @Override
    public synchronized Task<Void> delete() {
        preferences.edit().remove(KEY_ID).apply();
        return Tasks.forResult(null);
    }

    @Override
    public FidListenerHandle registerFidListener(FidListener listener) {
        return () -> { };
    }
}
