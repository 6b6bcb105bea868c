package com.elnovo.exo_wallpaper.tab.grid.detail;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elnovo.exo_wallpaper.base.BookmarkManager;
import com.elnovo.exo_wallpaper.database.Bookmark;
import com.elnovo.exo_wallpaper.database.BookmarkDatabase;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Bookmark writes run through Rx. Results return through likeStatus, and failures through
 * errorLiveData.
 */
public class DetailViewModel extends ViewModel {

    /**
     * Carries a new GridItem built from the bookmark, not the adapter's object, so observers have
     * to match it by equality.
     */
    private final MutableLiveData<GridItem> likeStatus = new MutableLiveData<>();
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    BookmarkDatabase database;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.dispose();        // clear() vs dispose() - case에 따라 다르다.
        super.onCleared();
    }

    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }
    // 여기에 하는 작업은 DB를 get만 해오는 작업 / DB보고 수정하거나 추가하는 작업은 아래의 함수에서
    public void setDatabase(BookmarkDatabase database) {
        this.database = database;
    }

    /**
     * BookmarkManager.bookmarks and likeStatus change only after the insert completes. On error
     * neither changes, so memory never shows a like the DB rejected.
     */
    public void likeImage(Bookmark bookmark) {
        database.bookmarkDao().insertBookmark(bookmark)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                /* Callback when Rx starts */
                                disposables.add(disposable);
                            }

                            @Override
                            public void onError(Throwable e) {
                                /* Callback when During Rx */
                                Log.e("AppViewModel like error", e.toString());
                                errorLiveData.postValue(e);
                            }

                            @Override
                            public void onComplete() {
                                /* Callback when Rx ends */
                                BookmarkManager.bookmarks.add(bookmark);
                                // The emitted item always has its flag true and keeps the
                                // bookmark's tabNumber.
                                GridItem item = new GridItem(bookmark.imageUrl, true, bookmark.category);
                                likeStatus.postValue(item);
                            }
                        }
                );
    }

    public LiveData<GridItem> getLikeStatus() {
        return likeStatus;
    }

    /**
     * Mirror of likeImage. On error both the in-memory set and likeStatus stay as they were.
     */
    public void unlikeImage(Bookmark bookmark) {
        database.bookmarkDao().deleteBookmark(bookmark)
                .subscribeOn(Schedulers.io())     // 백그라운드 스레드 생성
                .subscribe(         // 관찰 과정
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                disposables.add(disposable);          // 등록
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 오류 발생시 실행됨 - 즉, 문제 발생 시 onComplete 호출 안됨
                                Log.e("AppViewModel unLike error", e.toString());
                                errorLiveData.postValue(e);
                            }

                            @Override
                            public void onComplete() {
                                // 완료되면 실행됨
                                BookmarkManager.bookmarks.remove(bookmark);
                                GridItem item = new GridItem(bookmark.imageUrl, false, bookmark.category);
                                likeStatus.postValue(item);
                            }
                        }
                );
    }
}
