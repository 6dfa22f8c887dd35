package app.mvp;

import app.bootstrap.AppInjector;
import app.logging.Loggable;
import app.rx.ErrorInterceptor;
import app.rx.RequestState;
import app.rx.SubscriptionManager;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

import java.util.HashMap;
import java.util.Map;

import me.ondoc.platform.config.JsonConfig;

/**
 * Holds the bound view (null while unbound) and, when given one, the subscription manager whose
 * ids the presenter tracks. Lifecycle calls do nothing here beyond keeping the view.
 */
public abstract class BasePresenter<View> implements MvpPresenter<View>, Loggable {

    private final SubscriptionManager processor;
    private View view;
    private ErrorInterceptor errorInterceptor;
    private boolean firstStart = true;
    private boolean viewReady;
    private boolean started = false;

    public BasePresenter() {
        this(new SubscriptionManager());
    }

    public BasePresenter(SubscriptionManager processor) {
        this.processor = processor;
    }

    public View getView() {
        return view;
    }

    /** The app's feature settings, which decide what the screens offer. */
    public JsonConfig getJsonConfig() {
        return AppInjector.Companion.getJsonConfigLazy();
    }

    /** True once the bound view is ready (viewIsReady, after its views exist), while it stays bound. */
    public boolean isViewReady() {
        return view != null && viewReady;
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
        viewReady = false;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    /** True between start and stop. */
    public boolean isStarted() {
        return started;
    }

    @Override
    public void viewIsReady(boolean isFirstStart) {
        firstStart = isFirstStart;
        viewReady = true;
    }

    /** The isFirstStart of the last viewIsReady; true before the first one. */
    public boolean isFirstStart() {
        return firstStart;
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

    public void setErrorInterceptor(ErrorInterceptor errorInterceptor) {
        this.errorInterceptor = errorInterceptor;
    }

    /** Returns the error to show, or null when the interceptor has handled it. */
    public Throwable interceptError(Throwable error) {
        return errorInterceptor == null ? error : errorInterceptor.isError(error);
    }

    /** The raw error in the app's form, or null when the interceptor has handled it. */
    public Throwable extractError(Throwable error) {
        return interceptError(ErrorMapperKt.mapRawError(error));
    }

    /** The state of the operation under this id, as getRequestState gives it. */
    public RequestState getState(long id) {
        return getRequestState(id);
    }

    public RequestState getRequestState(long id) {
        return processor.getState(id);
    }

    /** Attaches observer again to the operation id, if the manager still holds it. */
    public <R> void resubscribe(long id, Subscriber<R> observer) {
        processor.resubscribe(id, OperationSubscriber.Factory.create(getClass(), id, processor, observer));
    }

    /** Subscribes observer to source under a new operation id, which it returns. */
    public <R> long subscribe(Flowable<R> source, Subscriber<R> observer) {
        return PresenterSubscriptionsKt.subscribeFlowable(this, source, observer);
    }

    /** Attaches observer again to the operation under id. */
    public <R> void subscribe(long id, Subscriber<R> observer) {
        resubscribe(id, observer);
    }

    public <R> void subscribeObservable(long id, Subscriber<R> observer) {
        resubscribe(id, observer);
    }

    /** Subscribes observer to source under a new operation id, which it returns; presenters call it by these names. */
    public <R> long subscribeFlowable(Flowable<R> source, Subscriber<R> observer) {
        return subscribe(source, observer);
    }

    public <R> long subscribeWith(Flowable<R> source, Subscriber<R> observer) {
        return subscribe(source, observer);
    }

    public <R> long subscribeTo(Flowable<R> source, Subscriber<R> observer) {
        return subscribe(source, observer);
    }

    /** Attaches observer again to the operation under id. */
    public <R> void subscribeWith(long id, Subscriber<R> observer) {
        resubscribe(id, observer);
    }

    public <R> void subscribeTo(long id, Subscriber<R> observer) {
        resubscribe(id, observer);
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
