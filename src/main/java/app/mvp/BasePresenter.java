package app.mvp;

import app.logging.Loggable;
import app.rx.RequestState;
import app.rx.SubscriptionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bound view (null while unbound) and, when given one, the subscription manager whose
 * ids the presenter tracks. Lifecycle calls do nothing here beyond keeping the view.
 */
public abstract class BasePresenter<View> implements MvpPresenter<View>, Loggable {

    private final SubscriptionManager processor;
    private View view;

    public BasePresenter() {
        this(new SubscriptionManager());
    }

    public BasePresenter(SubscriptionManager processor) {
        this.processor = processor;
    }

    public View getView() {
        return view;
    }

    public SubscriptionManager getProcessor() {
        return processor;
    }

    @Override
    public void bind(View view) {
        this.view = view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void viewIsReady(boolean isFirstStart) {
    }

    @Override
    public void destroy() {
        unbind();
    }

    @Override
    public HashMap<String, Object> getState() {
        return new HashMap<>();
    }

    @Override
    public void restoreState(Map<String, Object> state) {
    }

    public RequestState getRequestState(long id) {
        return processor.getState(id);
    }

    public void unsubscribe(long id) {
        processor.unsubscribe(id);
    }

    @Override
    public String getLoggerTag() {
        return Loggable.LoggableDefaults.defaultLoggerTag(this);
    }

    @Override
    public boolean getLogEnabled() {
        return Loggable.LoggableDefaults.defaultLogEnabled(this);
    }
}
