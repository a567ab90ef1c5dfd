package mlnx.com.fangutils.http.callback;

/**
 * Stand-in for the fangutils library (not served): another name of {@link HttpCallback.ResultCallback}.
 */
public class HttpCallbacks {

    public abstract static class ResultCallback<T> extends HttpCallback.ResultCallback<T> {
    }
}
