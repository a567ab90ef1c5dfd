package mlnx.com.fangutils.http.observer;

import mlnx.com.fangutils.http.callback.HttpCallback;

/**
 * Stand-in for the fangutils library (not served): another name of {@link HttpCallback.ResultCallback}.
 */
public class ResponseObserver {

    public abstract static class Callback<T> extends HttpCallback.ResultCallback<T> {
    }
}
