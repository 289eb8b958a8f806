/*
 * Runs a three-page onboarding pager while it fetches the app's tour catalogue from the HMS API in
 * the background. The activity is itself the Retrofit callback for that request. On success it
 * stores the tours and the news URL, queues a download of each tour image and category image on a
 * three-thread pool, and calls showTours. On failure it calls showTours with a refresh requested.
 * The inner adapter builds the pages and passes their back and forward clicks to the pager through
 * gotoPreviousSlide and gotoNextSlide.
 */
package se.draverex.historylib;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.fragments.OnboardingFragment;
import se.draverex.historylib.fragments.OnboardingImageFragment;
import se.draverex.historylib.fragments.OnboardingLastFragment;
import se.draverex.historylib.listeners.OnboardingListener;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.HmsCdnApi;
import se.draverex.historylib.rest.HmsCdnApiGenerator;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.CategoryResponse;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import androidx.annotation.NonNull;
import retrofit2.Response;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Call;

public class SplashActivity extends FragmentActivity implements Callback<AppResource> {

  public static final String TAG = SplashActivity.class.getSimpleName();
  /**
   * Request code passed to getErrorDialog, so a result coming back from the Play services
   * resolution flow can be matched to this activity.
   */
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
  /**
   * Returned by getItemCount. createFragment maps 0 and 1 to their own fragments and every other
   * position to the last page, so raising this count repeats the last page.
   */
  private static final int NUM_PAGES = 3;
  private ViewPager2 viewPager;
  private FragmentStateAdapter pagerAdapter;
  /**
   * Shared by every image download started by this activity instance.
   */
  private final HmsCdnApi hmsCdnApi = HmsCdnApiGenerator.createService(HmsCdnApi.class);
  /**
   * Each pooled task only enqueues a Retrofit call, which is asynchronous, so the pool threads
   * free up at once and the network work runs on Retrofit's own dispatcher.
   */
  public Executor imageLoader = Executors.newFixedThreadPool(3);

  @Override
  public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
    // Ignores the requested resid and always applies Theme_HMSTheme.
    super.onApplyThemeResource(theme, R.style.Theme_HMSTheme, first);
  }

  @Override
  public void onBackPressed() {
    if (viewPager.getCurrentItem() == 0) {
      // If the user is currently looking at the first step, allow the system to handle the
      // Back button. This calls finish() on this activity and pops the back stack.
      super.onBackPressed();
    } else {
      // Otherwise, select the previous step.
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // When the launcher starts this activity on top of a task that already exists, it finishes at
    // once, so the user returns to the running task instead of seeing onboarding again.
    // super.onCreate must still run before finish to satisfy the Activity lifecycle.
    if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
        && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
      super.onCreate(savedInstanceState);
      finish();
      return;
    }
    super.onCreate(savedInstanceState);

    setContentView(R.layout.onboarding_viewpager);
    // Instantiate a ViewPager2 and a PagerAdapter.
    TabLayout tabLayout = findViewById(R.id.tabDots);
    viewPager = (ViewPager2) findViewById(R.id.view_pager);

    pagerAdapter = new ScreenSlidePagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);

    // Links the dot tabs to the pager pages. The configure callback only logs, so the tabs get no
    // text.
    com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator =
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager,
            (tab, position) -> Log.d(TAG, "changin to position " + position));
    tabLayoutMediator.attach();

    // This can call finish(), but onCreate carries on, so the tours request below is still sent.
    isGooglePlayServicesAvailable();
    setTitle(getString(R.string.app_name));

    Log.d(TAG, "application base url " + HmsApiGenerator.apiBaseUrl);
    Log.d(TAG, "application id " + HmsApiGenerator.applicationId);

    // Reads the test-mode flag and creates the service off the main thread. enqueue then delivers
    // onResponse or onFailure to this activity.
    Executors.newSingleThreadExecutor().execute(() -> {
      boolean isTestModeEnabled = Utils.isTestModeEnabled();
      HmsApi hmsApi = HmsApiGenerator.createService(HmsApi.class);
      Call<AppResource> toursReq =
          hmsApi.loadTours(HmsApiGenerator.applicationId, isTestModeEnabled);
      toursReq.enqueue(SplashActivity.this);
    });

  }

  /**
   * imageAwsId is the key requested from the CDN, and filePath is where the body is written.
   * Failures are only logged, so no file is written for that image.
   */
  private void downloadGuideImage(final String imageAwsId, final String filePath) {
    imageLoader.execute(() -> {
      Call<ResponseBody> call = hmsCdnApi.downloadContent(imageAwsId);
      call.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
          if (response.isSuccessful()) {
            File fileDest = new File(filePath);
            FileHandler.Builder.build().writeResponseBodyToDisk(response.body(), fileDest);
            Log.d(TAG, "downloaded image to " + filePath);
          } else {
            Log.d(TAG, "..server contact failed:" + response.raw().message() + " " + call.request().url().toString());
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
          // A cancelled call is logged as an error, and then the generic failure message is also
          // logged.
          if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
          }

          Log.d(TAG, "onFailure, message " + t.getMessage());
        }
      });
    });
  }

  private void gotoNextSlide() {
    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
  }

  private void gotoPreviousSlide() {
    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
  }

  private void isGooglePlayServicesAvailable() {
    int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
    // 0 means Play services are available
    if (0 != status) {
      // A resolvable error shows the Play services dialog and keeps the activity open. Any other
      // error shows a toast and closes it.
      if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
        GoogleApiAvailability.getInstance().getErrorDialog(this, status, PLAY_SERVICES_RESOLUTION_REQUEST).show();
      } else {
        Toast.makeText(this, "Play services is not available", Toast.LENGTH_SHORT).show();
        finish();
      }
    }
  }

  @Override
  public void onResponse(@NonNull Call<AppResource> call, Response<AppResource> response) {
    if (response.isSuccessful()) {
      DatabaseHandler.getInstance().storeOrUpdateTours(response.body());
      AppResource appResource = response.body();

      Utils.saveNewsUrl(getApplicationContext(), appResource.getNewsUrl());

      // Tours whose image id is null or empty are skipped. For a tour with id 42 the file goes to
      // <dataDir>/42/list_image.jpg.
      for (LightTourResource tour : appResource.getTours()) {
        if (tour.getGuideImageAwsId() != null && !tour.getGuideImageAwsId().isEmpty()) {
          String filePath = "" + AttractionApplication.getHmsDataDir() + File.separator
              + tour.getHmsTourId() + File.separator + "list_image.jpg";
          downloadGuideImage(tour.getGuideImageAwsId(), filePath);
        }
      }

      for (CategoryResponse category : appResource.getCategories()) {
        Log.d(TAG, "received category " + category.getCategoryImageId());
        if (category.getCategoryImageAwsId() != null && !category.getCategoryImageAwsId().isEmpty()) {
          // Category files are named by getCategoryImageId with no extension, while the download
          // is keyed by getCategoryImageAwsId.
          String filePath = "" + AttractionApplication.getHmsDataDir() + File.separator
              + "categoryImages" + File.separator + category.getCategoryImageId();
          downloadGuideImage(category.getCategoryImageAwsId(), filePath);
        }
      }

      // Runs as soon as the downloads are queued, not when they finish, so images may still be
      // arriving.
      showTours(true, false);
    } else {
      // A non-successful HTTP response only logs here; showTours is not called in this branch.
      Log.e(TAG, "Failed to fetch tours from HMS api");
    }
  }

  @Override
  public void onFailure(@NonNull Call<AppResource> call, Throwable t) {
    Log.e(TAG, "Failed to fetch tours from HMS api, error" + t.getLocalizedMessage());
    // success=false with shouldRefresh=true, the opposite of the pair used after a successful
    // response.
    showTours(false, true);
  }

  /**
   * Builds an Intent for TourListActivity carrying the two flags as the extras "success" and
   * "shouldRefresh".
   */
  private void showTours(boolean success, boolean shouldRefresh) {
    AttractionApplication application = (AttractionApplication) getApplication();

    Intent intent = new Intent(this, TourListActivity.class);

    intent.putExtra("success", success);
    intent.putExtra("shouldRefresh", shouldRefresh);
  }

  @Override
  public void onStop() {
    super.onStop();
  }


  /**
   * An inner class, so the click callbacks can reach the outer activity's pager. It passes itself
   * to every page as that page's OnboardingListener.
   */
  public class ScreenSlidePagerAdapter extends FragmentStateAdapter implements OnboardingListener {

    public ScreenSlidePagerAdapter(FragmentActivity fa) {
      super(fa);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
      switch (position) {
        case 0:
          return new OnboardingFragment(this);
        case 1:
          return new OnboardingImageFragment(this);
        default:
          return new OnboardingLastFragment(this);
      }
    }

    @Override
    public void onBackClick() {
      gotoPreviousSlide();
    }

    @Override
    public void onForwardClick() {
      gotoNextSlide();
    }

    @Override
    public int getItemCount() {
      return NUM_PAGES;
    }
  }
}
