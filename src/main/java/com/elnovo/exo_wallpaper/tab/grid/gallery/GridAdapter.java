/*
 * Holds the grid's item list and turns each item into either a poster cell or a native ad cell.
 * The view type depends only on whether the item has a native ad attached. Poster cells report
 * taps through the PosterClickListener passed in at construction. Native ad cells get their assets
 * filled from the attached ad.
 */
package com.elnovo.exo_wallpaper.tab.grid.gallery;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; setItems copies into it, and getItems hands out this same list for
     * in-place edits.
     */
    private final List<GridItem> items = new ArrayList<>();
    private final PosterClickListener listener;

    GridAdapter(PosterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills each registered asset view from the ad. Optional assets that are null are hidden as
     * INVISIBLE, so they keep their space and the layout doesn't shift between ads.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the native ad with its view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is the position, so an item's id changes whenever items before it change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An item with a native ad attached becomes an ad row, and its poster isn't shown.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d("getItemViewType", String.valueOf(position));
        if(items.get(position).getNativeAd() != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that onCreateViewHolder built for this position's view
        // type.
        if(holder instanceof PosterViewHolder) {
            ((PosterViewHolder) holder).bindPoster(items.get(position), position);
        } else if(holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            UnifiedNativeAd nativeAd = items.get(position).getNativeAd();
            populateNativeAdView(nativeAd, nativeAdViewHolder.getAdView());
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the poster cell and type 1 the native ad cell, matching getItemViewType;
        // any other type throws.
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.viewholder_grid_inner_poster, parent, false);
                return new PosterViewHolder(v, this.listener);
            case 1:
                View nativeAdLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.viewholder_grid_inner_native_ad, parent, false);
                return new NativeAdViewHolder(nativeAdLayout);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
    }

    /**
     * Returns the live list, not a copy; callers that change it must notify the adapter
     * themselves.
     */
    public List<GridItem> getItems() {
        return items;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<GridItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

}
