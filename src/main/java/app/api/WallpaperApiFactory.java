package app.api;

import c.c.a.a.a.g_2;

import f.a.k_2;

import i.i0.a_2;
import i.z;

import java.util.List;

import l.u;

public class WallpaperApiFactory {
	/**
	 * A new client and service are built on every call; nothing is cached between calls.
	 */
	public static WallpaperService createService() {
		return createRetrofit().b(WallpaperService.class);
	}

	private static u createRetrofit(){
		a_2 httpLoggingInterceptor = new a_2();
		httpLoggingInterceptor.d(a_2.a_3.BODY);

		z client = new z.a_2().a(httpLoggingInterceptor).b();

		return new u.b_2()
			.c("https://wallpapers.example")
			.b(l.z.a.a_2.f())
			.a(g_2.d())
			.g(client)
			.e();
	}

	/**
	 * The page argument is not read.
	 */
	public static k_2<List<String>> fetchWallpapers(int page, int category) {
		k_2<List<String>> observable;
		WallpaperService wallpaperService = createService();

		// Any category outside 0 to 8 falls to the default, so both 9 and -1 fetch the CHEN list.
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
