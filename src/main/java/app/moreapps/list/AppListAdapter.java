/*
 * Binds a list of AppInfo into RecyclerView rows that show an icon, two names and a rating. Each
 * row's install button opens the app's market details page. The adapter keeps the caller's list
 * object itself rather than a copy.
 */
package app.moreapps.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.moreapps.model.AppInfo;

import com.bumptech.glide.Glide;
import com.elnovo.exo_wallpaper.R;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public ArrayList<AppInfo> apps;
    public AppListListener listener;
    public Context context;

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final AppInfo app = apps.get(position);
        // Glide replaces any load still pending on this recycled ImageView with the new image URL.
        Glide.with(context).load(app.getImage()).into(holder.thumbnail);
        holder.nameText.setText(app.getName());
        holder.engNameText.setText(app.getEngName());
        holder.ratingBar.setRating(app.getRating());
        // The listener is set on every bind, so a recycled row opens the package of the item it
        // now shows.
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = app.getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                // NEW_TASK lets startActivity work even when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppListAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attach is false because RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_my_app, parent, false);
        return new AppViewHolder(view);
    }

    public AppListAdapter(Context context2, ArrayList<AppInfo> apps2, AppListListener listener2) {
        this.context = context2;
        this.apps = apps2;
        this.listener = listener2;
    }

    public interface AppListListener {
    }

    /**
     * Looks up each child view once per inflated row, so binding only has to set values.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView installButton;
        TextView nameText;
        RatingBar ratingBar;
        View rootView;
        TextView engNameText;

        public AppViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbnail = view.findViewById(R.id.appThumbnail);
            this.ratingBar = view.findViewById(R.id.appScore);
            this.nameText = view.findViewById(R.id.appName);
            this.engNameText = view.findViewById(R.id.appNameEng);
            this.installButton = view.findViewById(R.id.appInstallButton);
        }
    }
}
