package network;

import android.content.Context;

import com.cynobex.zzp.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit of the app's server, whose address is the base_url setting; the Application
 * class sets it up.
 */
public class HttpManager {
    private static HttpManager instance;
    private final Retrofit retrofit;

    private HttpManager(Context context) {
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static void init(Context context) {
        instance = new HttpManager(context);
    }

    public static HttpManager getInstance() {
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
