package mlnx.com.fangutils.http.client;

import android.os.Handler;
import android.os.Looper;

import mlnx.com.fangutils.http.callback.HttpCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for the fangutils library's HTTP client (not served): Retrofit services, with results
 * delivered on the main thread. A reply that is not HTTP 2xx is an error with the HTTP code.
 */
public class HttpClient {

    private final Retrofit retrofit;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> void enqueue(Call<T> call, final HttpCallback.ResultCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(null, String.valueOf(response.code()), response.message());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(t, null, t.getMessage());
                    }
                });
            }
        });
    }
}
