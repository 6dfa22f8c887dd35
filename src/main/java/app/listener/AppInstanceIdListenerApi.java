/*
 * Declares how to read an id, either directly or as a Task of String, and how to register a
 * Listener that has no methods of its own.
 */
package app.listener;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface AppInstanceIdListenerApi {
  @KeepForSdk
  interface Listener {}

  @KeepForSdk
  Task<String> getIdTask();

  @KeepForSdk
  void addListener(Listener listener);

  @KeepForSdk
  String getId();
}
