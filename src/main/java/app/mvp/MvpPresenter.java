/*
 * Declares a presenter's contract with its view: bind and unbind, start and stop, and state saved
 * and restored as a map.
 */
package app.mvp;

import app.core2.Destroyable2;

import java.util.HashMap;
import java.util.Map;

public interface MvpPresenter<View> extends Destroyable2 {

    void bind(View view);

    void restoreState(Map<String, Object> state);

    void start();

    void stop();

    void unbind();

    void viewIsReady(boolean isFirstStart);

    HashMap<String, Object> getState();

}
