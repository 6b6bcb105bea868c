package com.elnovo.exo_wallpaper.tab.grid.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One full-screen image page, with pull-to-refresh reload, a like toggle and a button that opens
 * the wallpaper dialog.
 */
public class DetailImageViewHolder extends RecyclerView.ViewHolder {
    ImageView fullImageView;
    SwipeRefreshLayout refreshLayout;
    ImageView likeButton;
    LinearLayout setWallpaperButton;
    /**
     * Static, so every holder shares it. Each like tap sets it true, and nothing here resets it.
     */
    public static AtomicBoolean likeClicked = new AtomicBoolean(false);

    public DetailImageViewHolder(View itemView) {
        super(itemView);
        fullImageView = itemView.findViewById(R.id.vhFullImage);
        refreshLayout = itemView.findViewById(R.id.vhRefreshLayout);
        likeButton = itemView.findViewById(R.id.vhLikeButton);
        setWallpaperButton = itemView.findViewById(R.id.vhSetWallpaperButton);
    }

    /**
     * Listeners are reassigned on every bind, so a recycled holder acts on the newly bound image,
     * not the previous one.
     */
    void bind(GridItem image, OnLikeClickListener likeListener, OnItemClickListener itemClickListener) {
        Glide.with(itemView.getContext())
                .asBitmap()
                .load(image.getId())        // 이미지의 링크
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(R.color.white)
                .error(R.color.white)
                .into(fullImageView);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(image.getId())        // 이미지의 링크
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .into(fullImageView);
                // The spinner stops as soon as the reload is started, not when the image finishes
                // loading.
                refreshLayout.setRefreshing(false);
            }
        });

        // The icon shows the flag at bind time. After a like tap it changes only when the adapter
        // rebinds this position.
        if (image.getFlag()) {
            likeButton.setImageResource(R.drawable.ic_like);
        } else {
            likeButton.setImageResource(R.drawable.ic_unlike);
        }

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeClicked.set(true);
                likeListener.onLikeClick(image);
            }
        });

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(image);
                }
            }
        });

    }
}
