package app.api;

import f.a.k_2;

import java.util.List;

import l.a0.f_2;

/**
 * Each endpoint takes no arguments, so a call always requests the same fixed path and there is no
 * paging.
 */
public interface WallpaperService {
    /**
     * WallpaperApiFactory.fetchWallpapers picks one of these by category number.
     */
    @f_2("/wallpaper/exo/SUHO.php")
    k_2<List<String>> fetchSuho();

    @f_2("/wallpaper/exo/CHANYEOL.php")
    k_2<List<String>> fetchChanyeol();

    @f_2("/wallpaper/exo/XIUMIN.php")
    k_2<List<String>> fetchXiumin();

    @f_2("/wallpaper/exo/LAY.php")
    k_2<List<String>> fetchLay();

    @f_2("/wallpaper/exo/DO.php")
    k_2<List<String>> fetchDo();

    @f_2("/wallpaper/exo/BAEKHYUN.php")
    k_2<List<String>> fetchBaekhyun();

    @f_2("/wallpaper/exo/KAI.php")
    k_2<List<String>> fetchKai();

    @f_2("/wallpaper/exo/TEAM.php")
    k_2<List<String>> fetchTeam();

    @f_2("/wallpaper/exo/SEHUN.php")
    k_2<List<String>> fetchSehun();

    @f_2("/wallpaper/exo/CHEN.php")
    k_2<List<String>> fetchChen();
}
