// Stands in for firebase-installations' registrar (not served): registers the FirebaseInstallations
// stand-in as the FirebaseInstallationsApi that firebase-messaging requires. The manifest's
// ComponentDiscoveryService names it, as the library's own manifest would.
package com.google.firebase.installations;

import androidx.annotation.Keep;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import java.util.Collections;
import java.util.List;

@Keep
public class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(
                Component.builder(FirebaseInstallationsApi.class)
                        .add(Dependency.required(FirebaseApp.class))
                        .factory(container -> new FirebaseInstallations(container.get(FirebaseApp.class)))
                        .build());
    }
}
