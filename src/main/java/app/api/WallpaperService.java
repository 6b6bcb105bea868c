/*
 * Declares one HTTP GET per wallpaper category, each returning a Single with the reply parsed as a
 * list of strings. Every path starts with a slash, so Retrofit resolves it against the host root
 * of the base URL. A request is sent only when its Single is subscribed.
 */
package app.api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;

public interface WallpaperService {
    @GET("/wallpaper/exo/SUHO.php")
    Single<List<String>> fetchSuho();

    @GET("/wallpaper/exo/CHANYEOL.php")
    Single<List<String>> fetchChanyeol();

    @GET("/wallpaper/exo/XIUMIN.php")
    Single<List<String>> fetchXiumin();

    @GET("/wallpaper/exo/LAY.php")
    Single<List<String>> fetchLay();

    @GET("/wallpaper/exo/DO.php")
    Single<List<String>> fetchDo();

    @GET("/wallpaper/exo/BAEKHYUN.php")
    Single<List<String>> fetchBaekhyun();

    @GET("/wallpaper/exo/KAI.php")
    Single<List<String>> fetchKai();

    @GET("/wallpaper/exo/TEAM.php")
    Single<List<String>> fetchTeam();

    @GET("/wallpaper/exo/SEHUN.php")
    Single<List<String>> fetchSehun();

    @GET("/wallpaper/exo/CHEN.php")
    Single<List<String>> fetchChen();
}
