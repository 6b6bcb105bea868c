/*
 * Fetches a JSON array of app entries through the Volley queue, turns each entry into an AppInfo
 * and shows them in a tabbed ViewPager above a banner ad. The lifecycle sets the order: onCreate
 * fills the tab titles, onCreateView inflates the binding and starts the ad, and onViewCreated
 * sends the request. The response handler fills appList and only then builds the pager, which
 * takes its tab titles from categories by position. appsRequest holds the pending request so that
 * onDestroyView can cancel it. The host activity's progress indicator is shown while loading and
 * hidden on success, on error and on teardown.
 */
package app.moreapps;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.PreferenceStore;
import app.binding.MoreAppsBinding;
import app.image.AdSizes;
import app.moreapps.model.AppInfo;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.base.BaseFragment;
import com.elnovo.exo_wallpaper.main.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsFragment extends BaseFragment {
	MoreAppsAdapter adapter;
	public ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
	/**
	 * The moreapps.url system property overrides the built-in address.
	 */
	final String moreAppsUrl = System.getProperty("moreapps.url", "https://apps.example/worldwallpaper/moreapp.php");
	public String[] categories = new String[5];
	MoreAppsBinding binding;
    AdView adView;
	Request<JSONArray> appsRequest;

	private void loadApps(){
		((MainActivity) hostActivity).setProgressVisible(true);
		// Clearing first keeps a second load, made after the view is recreated, from adding the
		// same entries twice.
		appList.clear();
		Request<JSONArray> request = new JsonArrayRequest(
			moreAppsUrl,
			response -> { parseApps(response); },
			error -> { onLoadError(error); }
		);
		// Caching is off, so each load goes to the network instead of reusing a stored reply.
		request.setShouldCache(false);
		appsRequest = request;

		PreferenceStore.getInstance().addToRequestQueue(request);
	}

	private void setupViewPager(){
		adapter = new MoreAppsAdapter(this, appList);
		binding.viewPager.setAdapter(adapter);

		new TabLayoutMediator(binding.tabLayout, binding.viewPager,
			 (tab, position) -> applyTabTitle(tab, position)
		).attach();
	}

	private void parseApps(JSONArray response){
		Log.d("\uac1c\ubc1c\uc790\uc758 \ub2e4\ub978 \uc571: ", response.toString());

		// A bad entry, for example one without an eng key, throws JSONException at that field. The
		// entry is logged and skipped, so five entries with one bad entry give four apps.
		for (int i = 0; i < response.length(); i++) {
			try {
				JSONObject jsonObject = response.getJSONObject(i);
				AppInfo appInfo = new AppInfo();

				appInfo.setName(jsonObject.getString("name"));
				appInfo.setImage(jsonObject.getString("image"));
				// getDouble keeps any fraction, so a rating of 4.5 shows as four and a half stars.
				appInfo.setRating((float) jsonObject.getDouble("rating"));
				appInfo.setCategory(jsonObject.getString("category"));
				appInfo.setPackageName(jsonObject.getString("package_name"));
				appInfo.setEngName(jsonObject.getString("eng"));

				appList.add(appInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The pager is built even when no entry parsed, and then it gets an empty list.
		setupViewPager();
		((MainActivity) hostActivity).setProgressVisible(false);
	}

	/**
	 * On failure appList stays empty and no pager is set up; the only change is that the progress
	 * indicator is cleared.
	 */
	private void onLoadError(VolleyError error){
		VolleyLog.d("\uac1c\ubc1c\uc790\uc758 \ub2e4\ub978 \uc571: ", "Error: " + error.getMessage());
		((MainActivity) hostActivity).setProgressVisible(false);
	}

	/**
	 * Tab positions index categories directly, so position 2 is titled actor. Positions must stay
	 * below 5.
	 */
	private void applyTabTitle(TabLayout.Tab tab, int position){
		tab.setText(categories[position]);
	}

	private void setupAdBanner(){
		Context context = getContext();
		// getContext returns null when the fragment is not attached, and then no banner is made.
		if(context != null){
			adView = new AdView(context);
			adView.setAdUnitId(getString(R.string.ad_banner_unit_id));
			binding.adContainer.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			AdSize adSize = AdSizes.getAdSize(context);

			// The size must be set before loadAd, which throws if no size is set.
			adView.setAdSize(adSize);
			adView.loadAd(adRequest);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(LoadAdError error) {
					super.onAdFailedToLoad(error);
					Log.e(MoreAppsFragment.this.logTag, "Banner Ad: onAdFailedToLoad()." + error.toString());
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					Log.d(MoreAppsFragment.this.logTag, "Banner Ad : onAdLoaded(). 광고 로딩이 끝났을 때 실행됩니다.");
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}

				@Override
				public void onAdClicked() {
					super.onAdClicked();
				}
			});
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		loadApps();
	}

	/**
	 * A reply that comes after the view is gone is dropped; onViewCreated loads the list again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		appsRequest.cancel();
		((MainActivity) hostActivity).setProgressVisible(false);
		// adView is still null when setupAdBanner had no context. Calling destroy releases the
		// banner.
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		categories[0] = "Best";
		categories[1] = "Singer";
		categories[2] = "actor";
		categories[3] = "World Star";
		categories[4] = "etc";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState2) {
		binding = MoreAppsBinding.inflate(inflater, container, false);

		setupAdBanner();

		return binding.getRoot();
	}
}
