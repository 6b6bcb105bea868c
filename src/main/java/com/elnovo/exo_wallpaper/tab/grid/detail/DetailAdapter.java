package com.elnovo.exo_wallpaper.tab.grid.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;

import java.util.ArrayList;

/*
ViewPager2를 활용하기 위해 Adapter를 생성하고 RecycleView adapter를 상속받음
 */

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list the activity changes, so item count and view types always follow its
     * current contents.
     */
    private final ArrayList<GridItem> items;
    OnItemClickListener itemClickListener;
    OnLikeClickListener likeListener;

    DetailAdapter(ArrayList<GridItem> items, OnLikeClickListener listener) {
        this.items = items;
        this.likeListener = listener;
    }
    // 배경화면 설정 버튼을 눌렀을 때 사용할 listener 설정
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ViewHolder 타입 결정
    @Override
    public int getItemViewType(int position) {
        // Type 1 marks an item carrying a native ad and 0 a plain image. These values must match
        // onCreateViewHolder. An image that later gets an ad changes type, so it comes back as an
        // ad page once rebound.
        if (items.get(position).getNativeAd() != null) {
            return 1;
        } else {
            return 0;
        }
    }

    // ViewHolder마다 다르게 각각 일을 나누는 작업
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, picks the bind path. Any other holder type cannot
        // come from onCreateViewHolder, so it throws.
        if (holder instanceof DetailImageViewHolder) {
            ((DetailImageViewHolder) holder).bind(items.get(position), likeListener, itemClickListener);
        } else if (holder instanceof DetailNativeAdViewHolder) {
                populateNativeAdView(items.get(position).getNativeAd(),
                        ((DetailNativeAdViewHolder) holder).getAdView());
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 타입0 = 이미지
        if (viewType == 0) {
            View commonView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_detail_image, parent, false);
            return new DetailImageViewHolder(commonView);       // ViewHolder를 반환하는 역할
            // 타입1 = 네이티브 광고
        } else if (viewType == 1) {
            View nativeAdView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_detail_native_ad, parent, false);
            return new DetailNativeAdViewHolder(nativeAdView);
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Headline, body and call-to-action are always set. The other assets are optional and hidden
     * with INVISIBLE, which keeps their space so the layout doesn't shift from ad to ad.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Set other ad assets.
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}
