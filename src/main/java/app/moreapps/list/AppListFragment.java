/*
 * Shows the apps of one category as a vertical list. onCreate reads a category index and the full
 * AppInfo list from the fragment arguments. It keeps only the entries whose category equals the
 * title at that index. onViewCreated then attaches an AppListAdapter over the kept entries.
 */
package app.moreapps.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.moreapps.model.AppInfo;

import com.elnovo.exo_wallpaper.R;

import java.util.ArrayList;

public class AppListFragment extends Fragment implements AppListAdapter.AppListListener {
    AppListAdapter adapter;
    public String[] categories = new String[5];
    /**
     * This stays 0, the Best category, when the fragment has no arguments.
     */
    public int categoryIndex = 0;
    private ArrayList<AppInfo> apps = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerView = view.findViewById(R.id.appRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the list filled in onCreate, which runs before this method.
        this.adapter = new AppListAdapter(getContext(), apps, this);

        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categories[0] = "Best";
        categories[1] = "Singer";
        categories[2] = "actor";
        categories[3] = "World Star";
        categories[4] = "etc";

        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent. The index must be 0 to 4 to address
            // categories.
            this.categoryIndex = args.getInt("APP_CATEGORY_KEY");
            ArrayList<AppInfo> parcelableArrayList = args.getParcelableArrayList("APP_LIST_KEY");

            if(parcelableArrayList != null){
                for (int i = 0; i < parcelableArrayList.size(); i++) {
                    // The match is exact and case-sensitive: with index 2, entries whose category
                    // is actor are kept, but entries with Actor are not.
                    if (parcelableArrayList.get(i).getCategory().equals(categories[categoryIndex])) {
                        this.apps.add(parcelableArrayList.get(i));
                    }
                }
            } else Log.e("AppListFragment", "해당 카테고리의 앱이 없습니다.");

            Log.d("AppListFragment", String.valueOf(categories[categoryIndex]));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_inner, container, false);
        return rootView;
    }
}
