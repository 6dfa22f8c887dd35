/*
 * Forwards analytics calls to one AnalyticsBridge after checking their arguments with
 * EventValidator, and returns early without forwarding when a check fails. getInstance builds a
 * single shared instance lazily with double-checked locking. For the default app it also
 * subscribes to ConsentSettings events, so later changes to the enabled flag reach the backend.
 * Event handlers are kept in a concurrent map keyed by origin, with at most one handler per
 * origin.
 */
package app.impl;

import app.analytics.AnalyticsBridge;
import app.bus.EventBus;
import app.events.ClxEventHandler;
import app.events.EventValidator;
import app.events.FirebaseEventHandler;
import app.settings.AppSettings;
import app.settings.ConsentSettings;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.v2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectorImpl implements ConnectorApi {
  /**
   * Receives every forwarded call. It is never null, because the constructor checks it before
   * storing it.
   */
  public final AnalyticsBridge backend;
  /**
   * ConcurrentHashMap rejects null keys and values, so a put with either throws
   * NullPointerException.
   */
  public final Map<String, Object> listeners;

  public ConnectorImpl(AnalyticsBridge backend) {
    Preconditions.checkNotNull(backend);
    this.backend = backend;
    listeners = new ConcurrentHashMap<>();
  }

  /**
   * Throws {@link NullPointerException} if {@code appSettings}, {@code context},
   * {@code eventBus} or the application context is null.
   */
  @KeepForSdk
  public static ConnectorApi getInstance(
      AppSettings appSettings,
      Context context,
      EventBus eventBus) {
    Preconditions.checkNotNull(appSettings);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(eventBus);
    Preconditions.checkNotNull(context.getApplicationContext());
    if (instance == null) {
      synchronized (ConnectorImpl.class) {
        // We check to see if instance == null again,
        // in case another thread has already created the instance.
        // This double check is safe because instance is volatile.
        if (instance == null) {

          // The capacity is 1 because the bundle holds at most the data-collection default. That
          // default is added only for the default app, so any other app passes an empty bundle.
          Bundle bundle = new Bundle(1);
          if (appSettings.isDefaultApp()) {
            // Forward changes of the data collection default to the backend.
            eventBus.subscribe(
                ConsentSettings.class,
                Runnable::run,
                event -> {
                  boolean enabled = event.getPayload().enabled;
                  // Locking on the class makes a callback fired while getInstance still holds the
                  // lock wait until construction finishes. checkNotNull throws if instance is
                  // still null.
                  synchronized (ConnectorImpl.class) {
                    ((ConnectorImpl) Preconditions.checkNotNull(instance))
                        .backend.setDataCollectionEnabled(enabled);
                  }
                });
            bundle.putBoolean("dataCollectionDefaultEnabled", appSettings.isDataCollectionDefaultEnabled());
          }

          instance = new ConnectorImpl(
              v2_2.f(context, null, null, null, bundle).w());
        }
      }
    }
    return instance;
  }

  @KeepForSdk
  @Override
  public void removeConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
    if (!EventValidator.isValidConditionalUserProperty(conditionalUserProperty)) {
      return;
    }
    backend.setDefaultEventParameters(EventValidator.toBundle(conditionalUserProperty));
  }

  @KeepForSdk
  @Override
  public void logEvent(
      String origin,
      String name,
      Bundle params) {
    // A null params is replaced by an empty Bundle, so the validators and prepareEventParams below
    // never receive null.
    if (params == null) {
      params = new Bundle();
    }

    if (!EventValidator.isValidOrigin(origin)) {
      return;
    }

    if (!EventValidator.isValidEvent(name, params)) {
      return;
    }

    if (!EventValidator.isEventAllowed(origin, name, params)) {
      return;
    }

    // prepareEventParams runs only after all three checks pass, so a rejected event is never
    // prepared.
    EventValidator.prepareEventParams(origin, name, params);

    backend.setConditionalUserProperty(origin, name, params);
  }

  @KeepForSdk
  @Override
  public void setUserProperty(
      String origin,
      String conditionalProperty,
      Object params) {
    if (!EventValidator.isValidOrigin(origin)) {
      return;
    }
    if (!EventValidator.isValidUserProperty(origin, conditionalProperty)) {
      return;
    }
    backend.setUserProperty(origin, conditionalProperty, params);
  }

  @KeepForSdk
  @Override
  public void clearConditionalUserProperty(
      String origin,
      String predicateName,
      Bundle predicateParams) {
    // A null predicateName skips validation and goes straight to the backend. A non-null one must
    // pass isValidEvent first.
    if (predicateName != null && !EventValidator.isValidEvent(predicateName, predicateParams)) {
      return;
    }
    backend.logEvent(origin, predicateName, predicateParams);
  }

  @KeepForSdk
  @Override
  public Map<String, Object> getUserProperties(boolean value) {
    // The first two backend arguments are fixed to null, and only the boolean is passed through.
    return backend.getUserProperties(null, null, value);
  }

  @KeepForSdk
  @Override
  public Listener registerEventListener(
      String key,
      EventListener listener) {
    Preconditions.checkNotNull(listener);
    if (!EventValidator.isValidOrigin(key)) {
      return null;
    }
    // A second registration for an origin that already has a handler returns null and leaves the
    // first handler in place.
    if (hasListener(key)) {
      return null;
    }
    AnalyticsBridge delegate = backend;
    Object handler = null;
    // Only the origins fiam and clx get a handler. Any other valid origin returns null, and
    // nothing is stored.
    if ("fiam".equals(key)) {
      handler = new FirebaseEventHandler(delegate, listener);
    } else if ("clx".equals(key)) {
      handler = new ClxEventHandler(delegate, listener);
    }
    if (handler != null) {
      listeners.put(key, handler);
      // The returned Listener is an empty object and holds no link to the stored handler.
      return new Listener() {};
    }
    return null;
  }

  @KeepForSdk
  @Override
  public int getMaxUserProperties(String value) {
    return backend.getMaxUserProperties(value);
  }

  @KeepForSdk
  @Override
  public List<ConditionalUserProperty> getConditionalUserProperties(
      String optionFirst,
      String optionSecond) {
    List<ConditionalUserProperty> result = new ArrayList<>();
    List<Bundle> args = backend.getConditionalUserProperties(optionFirst, optionSecond);
    // Each bundle from the backend becomes one ConditionalUserProperty, in the same order. An
    // empty backend list gives an empty result.
    for (Bundle info : args) {
      result.add(EventValidator.fromBundle(info));
    }
    return result;
  }

  public final boolean hasListener(String key) {
    // An empty key returns false before the map is read. containsKey and get are two separate
    // reads, and both must agree for the result to be true.
    return !key.isEmpty()
        && listeners.containsKey(key)
        && listeners.get(key) != null;
  }

  /**
   * volatile lets the unsynchronized first null check in getInstance see a fully assigned
   * instance. The field is written only inside the synchronized block.
   */
  public static volatile ConnectorApi instance;
}
