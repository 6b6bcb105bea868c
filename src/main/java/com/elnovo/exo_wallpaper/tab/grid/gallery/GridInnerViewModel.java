/*
 * Loads grid items for a tab and publishes them, or a load error, through LiveData that the
 * fragment observes. Normal tabs fetch wallpaper URLs from the API on the io scheduler, shuffle
 * them and mark each one bookmarked or not. The favorites category builds items straight from the
 * bookmark list. Subscriptions are kept in a CompositeDisposable and disposed when the view model
 * is cleared.
 */
package com.elnovo.exo_wallpaper.tab.grid.gallery;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.WallpaperApiFactory;

import com.elnovo.exo_wallpaper.base.BookmarkManager;
import com.elnovo.exo_wallpaper.database.Bookmark;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridInnerViewModel extends ViewModel {

    private final String logTag = "GridInnerViewModel";
    /**
     * Collects each fetch subscription so onCleared can cancel any still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<List<GridItem>> posters = new MutableLiveData<>();
    private final MutableLiveData<Throwable> errors = new MutableLiveData<>();

    /**
     * The API call, mapping and observer callbacks run off the main thread, which is why results
     * go out through postValue.
     */
    private void loadPosters(int category, int tabNumber) {
        WallpaperApiFactory.fetchWallpapers(category, tabNumber)
                .subscribeOn(Schedulers.io())
                .map(posters -> toPosterItems(tabNumber, posters))
                .subscribe(new SingleObserver<List<GridItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to their own LiveData, so the posters already shown stay in
                        // place.
                        errors.postValue(e);
                    }

                    @Override
                    public void onSuccess(List<GridItem> posters) {
                        Log.d(logTag,"onSuccess: " + Thread.currentThread().getName());
                        GridInnerViewModel.this.posters.postValue(posters);
                    }
                });
    }

    /**
     * Shuffles the received list in place, so each load shows the wallpapers in a different order.
     */
    private List<GridItem> toPosterItems(int tabNumber, List<String> posters) {
        Collections.shuffle(posters);
        List<GridItem> resultPosters = new ArrayList<>();
        Log.d(logTag,"map: " + Thread.currentThread().getName());
        for (int i = 0; i < posters.size(); i++) {
            resultPosters.add(new GridItem(posters.get(i),  BookmarkManager.getInstance().isBookmarked(posters.get(i)), tabNumber));
        }
        return resultPosters;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    public LiveData<Throwable> getErrors() {
        return errors;
    }

    /**
     * Keeps bookmarks whose category equals the tab number or the tab number minus 10; for tab 12,
     * categories 12 and 2 both match. Every item is marked bookmarked.
     */
    public void loadFavorites(int mTabNumber) {
        List<GridItem> posters = new ArrayList<>();
        List<Bookmark> bookmarks = BookmarkManager.bookmarks;

        for (int i = 0; i < bookmarks.size(); i++) {
            if(bookmarks.get(i).category == mTabNumber || bookmarks.get(i).category == mTabNumber - 10)
            posters.add(new GridItem(bookmarks.get(i).imageUrl, true, mTabNumber));
        }
        this.posters.postValue(posters);
    }

    /**
     * Category 1 reads bookmarks and doesn't touch the network; every other category fetches.
     */
    public void loadPosterList(int category, int tabNumber) {
        Log.d(logTag, category + tabNumber + "getPosterList();");

        if(category != 1) {
            loadPosters(category, tabNumber);
        } else {
            loadFavorites(tabNumber);
        }
    }

    public LiveData<List<GridItem>> getPosters() {
        return posters;
    }
}
