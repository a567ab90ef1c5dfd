package mlnx.com.fangutils.http.callback;

/**
 * Stand-in for the fangutils library's HTTP callbacks (the library is not served). ResultCallback
 * is the one callback type; the library's other names for it extend it.
 */
public class HttpCallback {

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T data);

        /**
         * code is the server's or HTTP's code, null for a failure with no reply; msg its message.
         */
        public abstract void onError(Throwable ex, String code, String msg);
    }
}
