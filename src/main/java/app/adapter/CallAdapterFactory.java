/*
 * Lets Retrofit service methods that are declared as LiveData<ApiResponse<T>> be served. get
 * checks the declared type and pulls out T. LiveDataCallAdapter wraps each Call in a LiveData that
 * enqueues the call once, when the LiveData first becomes active. The response or failure is then
 * posted through ApiResponse.Companion.create.
 */
package app.adapter;

import androidx.lifecycle.LiveData;

import com.torsaren.wemixwallet.data.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a Retrofit service method return LiveData<ApiResponse<T>>: the call is made once, when the
 * LiveData is first observed, and its outcome is posted as one ApiResponse.
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // asks the next factory.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // For LiveData<ApiResponse<User>>, the observable type is ApiResponse<User> and the
        // response type passed on is User; a raw ApiResponse or any other holder is rejected here.
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold an ApiResponse<T>");
        }
        return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
    }

    static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                // Every activation of this LiveData shares this flag, so the call is enqueued at
                // most once; later observers only receive the value already posted.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue can be called from any thread, so it works whichever
                                // thread the callback runs on.
                                postValue(ApiResponse.Companion.create(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable throwable) {
                                postValue(ApiResponse.Companion.create(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
