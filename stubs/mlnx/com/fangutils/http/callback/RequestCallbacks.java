package mlnx.com.fangutils.http.callback;

/**
 * Stand-in for the fangutils library (not served): other names of {@link HttpCallback.ResultCallback}.
 */
public class RequestCallbacks {

    public abstract static class ResultCallback<T> extends HttpCallback.ResultCallback<T> {
    }

    public abstract static class Callback<T> extends HttpCallback.ResultCallback<T> {
    }
}
