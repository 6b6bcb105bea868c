/*
 * Builds a Retrofit client for the wallpaper endpoints and maps a category number to one of its
 * fetch calls. fetchWallpapers gets a new service from createService, which builds a new client
 * through createRetrofit on every call. It then picks the call for the category and returns it as
 * a Single that yields a list of strings.
 */
package app.api;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Single;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WallpaperApiFactory {
	public static WallpaperService createService() {
		return createRetrofit().create(WallpaperService.class);
	}

	/**
	 * The wallpaper.api system property overrides the default base URL. Request and response
	 * bodies are logged in full. Gson turns the JSON reply into List<String>, and the RxJava2
	 * adapter lets service methods return Single.
	 */
	private static Retrofit createRetrofit(){
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

		OkHttpClient client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();

		return new Retrofit.Builder()
			.baseUrl(System.getProperty("wallpaper.api", "https://wallpapers.example"))
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.client(client)
			.build();
	}

	public static Single<List<String>> fetchWallpapers(int page, int category) {
		Single<List<String>> observable;
		WallpaperService wallpaperService = createService();

		// Values 0 to 8 each pick one call, so 3 gives fetchSuho. Anything else, such as -1 or 12,
		// falls to fetchChen.
		switch (category) {
			case 0: observable = wallpaperService.fetchTeam();  break;
			case 1: observable = wallpaperService.fetchXiumin(); break;
			case 2: observable = wallpaperService.fetchChanyeol();  break;
			case 3: observable = wallpaperService.fetchSuho();  break;
			case 4: observable = wallpaperService.fetchDo();  break;
			case 5: observable = wallpaperService.fetchLay();  break;
			case 6: observable = wallpaperService.fetchKai();  break;
			case 7: observable = wallpaperService.fetchBaekhyun();  break;
			case 8: observable = wallpaperService.fetchSehun();  break;
			default: observable = wallpaperService.fetchChen();
		}

		return observable;
	}
}
