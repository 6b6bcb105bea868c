/*
 * Shows one tab's wallpapers as a two-column grid with a banner ad, full-width native ads and an
 * interstitial shown when a poster is opened. The lifecycle sets things up in order: onCreate
 * reads the tab arguments and loads the interstitial. onCreateView inflates the binding, adds the
 * banner, starts the native ad and poster loads, and onViewCreated builds the adapter and observes
 * the view model. Posters arrive through LiveData into onPostersLoaded, and native ads arrive
 * separately into the shared nativeAds list. Whichever comes second attaches the ads to grid
 * items. onDestroyView releases the binding, adapter and ads.
 */
package com.elnovo.exo_wallpaper.tab.grid.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shared.common.binding.GalleryBinding;
import app.image.AdSizes;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;
import com.elnovo.exo_wallpaper.tab.grid.detail.DetailSlideActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {

    private FragmentActivity activity;
    GalleryBinding binding;
    InterstitialAd interstitialAd;

    AdView bannerAdView;

    GridAdapter adapter;
    GridLayoutManager layoutManager;

    /**
     * Scoped to this fragment by ViewModelProvider, so it and its loaded posters outlive view
     * recreation but not the fragment.
     */
    GridInnerViewModel viewModel;

    /**
     * Both stay 0 unless the arguments in onCreate override them; tabCategory 1 selects the
     * bookmarked favorites instead of a network load.
     */
    int tabNumber;
    int tabCategory;

    public GalleryFragment() {
        tabNumber = 0;
        tabCategory = 0;
    }

    private AdLoader nativeAdLoader;
    /**
     * Ads loaded for the current view; filled by the native ad listener and emptied in
     * onDestroyView.
     */
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();


    /**
     * Needs binding, so it only works when called after inflation in onCreateView.
     */
    private void setupBannerAd(){
        if (getActivity() == null) {
            return;
        }
        bannerAdView = new AdView(getActivity());
        bannerAdView.setAdUnitId(getString(R.string.ad_banner_unit_id));
        binding.bannerContainer.addView(bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = AdSizes.getAdSize(getActivity());
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);
    }

    private void setupInterstitialAd(){
        interstitialAd = new InterstitialAd(activity);
        //putting our InterstitialAd id
        interstitialAd.setAdUnitId(getString(R.string.ad_full_poster_unit_id));
        // setting Ad Request.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        //putting AddListener on InterstitialAd so we can trace  AD events.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh ad as soon as one is dismissed, so the next poster tap has one
                // ready.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("@@@", "onAdFailedToLoad " + i);
            }
            @Override
            public void onAdImpression() {
            }
            @Override
            public void onAdLoaded() {
                Log.d("@@@", "onAdLoaded");
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdClicked() {
            }
        });
    }

    private void setupRecyclerView(){
        adapter = new GridAdapter((item, position) -> openDetail(item, position));
        layoutManager = new GridLayoutManager(requireActivity(), 2);

        // Items take one of the two columns and native ad rows take both, so each ad spans a full
        // row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 0://item
                        return 1;
                    case 1://ad
                        return 2;
                    default:
                        return -1;
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Passes the adapter's whole list plus the tapped index to the detail screen. Ads are attached
     * to existing items rather than inserted as extra rows, so the index matches the list
     * position.
     */
    private void openDetail(GridItem item, int position) {
        Intent intent = new Intent(activity, DetailSlideActivity.class);
        intent.putParcelableArrayListExtra("imageLinks", (ArrayList) adapter.getItems());
        intent.putExtra("position", position);
        intent.putExtra("tabNumber", tabNumber);
        startActivity(intent);
        showInterstitialAd();
    }

    private void onPostersLoaded(List<GridItem> items) {
        // Ads that finished loading before the posters are attached here; otherwise
        // refreshNativeAds attaches them later.
        if(nativeAds.size() > 0) {
            adapter.setItems(insertNativeAds(items));
        } else {
            adapter.setItems(items);
        }
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadError(Throwable error) {
        Toast.makeText(activity, "A temporary error has occurred.", Toast.LENGTH_SHORT).show();
        binding.swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Requests native ads for this view's grid; results land in nativeAds and are placed by
     * refreshNativeAds.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(requireContext(), getString(R.string.ad_native_unit_id));

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                nativeAds.add(nativeAd);
                // The listener fires once per ad, so placing waits until the loader is done and
                // all ads go in together.
                if (!nativeAdLoader.isLoading()) {
                    refreshNativeAds();
                }
            }
        };

        AdLoader adLoader =
                builder
                        .forUnifiedNativeAd(listener)
                        .withAdListener(new AdListener() {
                            // Still places whatever ads did load before the failure.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // A native ad failed to load, check if the ad loader has finished loading
                                // and if so, insert the ads into the list.
                                if (!nativeAdLoader.isLoading()) {
                                    refreshNativeAds();
                                }
                            }
                        })
                        .build();

        this.nativeAdLoader = adLoader;
        // Asks for up to five ads in one request.
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeViewModel(){
        viewModel.getPosters().observe(getViewLifecycleOwner(), this::onPostersLoaded);
        viewModel.getErrors().observe(getViewLifecycleOwner(), this::onLoadError);
    }

    /**
     * Attaches ads to the items at index 10, 21, 32 and onward, stepping by 11. With three ads and
     * 25 items, indices 10 and 21 get ads and the third stops because 32 is past index 24. The
     * items passed in are modified and returned.
     */
    private List<GridItem> insertNativeAds(List<GridItem> items) {
        if(nativeAds.size() <= 0) {
            return items;
        }

        int offset = 10;
        int index = offset;

        for (UnifiedNativeAd ad : nativeAds) {

            if (items.size() - 1 < index) {
                return items;
            }
            items.get(index).setNativeAd(ad);
            index = index + 11;
        }
        return items;
    }

    private void refreshNativeAds() {
        // The adapter is null before onViewCreated creates it and after onDestroyView clears it,
        // and ads can finish loading in either state.
        if(adapter == null){
            return;
        }
        List<GridItem> items = adapter.getItems();
        if(nativeAds.size() <= 0 || items == null) {
            return;
        }

        int offset = 10;
        int index = offset;

        for (UnifiedNativeAd ad : nativeAds) {

            if (items.size() - 1 < index) {
                return;
            }
            items.get(index).setNativeAd(ad);
            // Rebinding this position switches its view type to the full-width ad layout.
            adapter.notifyItemChanged(index);

            index = index + 11;
        }
    }

    private void showInterstitialAd(){
        // show ad
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favorites are reloaded on each resume, so bookmark changes made elsewhere show on
        // return.
        if(tabCategory == 1){
            viewModel.loadFavorites(tabNumber);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("mBottomTabCategory", tabCategory + ", " + tabNumber);
        setupRecyclerView();

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the initial load, and onPostersLoaded or onLoadError
                // stops the spinner.
                viewModel.loadPosterList(tabCategory, tabNumber);
            }
        });
        observeViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for intents, toasts and the interstitial; cleared in onDetach.
        activity = getActivity();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tabNumber = args.getInt("TAB_NUMBER_KEY");
            tabCategory = args.getInt("TAB_CATEGORY_KEY");
        }
        // Created in onCreate rather than with the view, so one interstitial serves every view
        // this fragment builds.
        setupInterstitialAd();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = GalleryBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(GridInnerViewModel.class);
        setupBannerAd();
        // The favorites tab gets no native ads.
        if(tabCategory != 1) {
            loadNativeAds();
        }
        viewModel.loadPosterList(tabCategory, tabNumber);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view; a later onCreateView inflates a new binding and onViewCreated
        // builds a new adapter.
        binding = null;
        adapter = null;
        layoutManager = null;
        // The next view gets its own banner and native ads.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        for (UnifiedNativeAd ad : nativeAds) {
            ad.destroy();
        }
        nativeAds.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

}
