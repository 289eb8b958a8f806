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

import unnamed.a22;
import unnamed.bt2;
import unnamed.dt2;
import unnamed.gn;
import unnamed.zm;

/**
 * Onboarding screen with three slides. At startup it also requests the tour list, stores it and
 * downloads tour and category images in the background. It is itself the callback for the tour
 * request.
 */
public class SplashActivity extends FragmentActivity implements gn<AppResource> {

  public static final String TAG = SplashActivity.class.getSimpleName();
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
  private static final int NUM_PAGES = 3;
  private ViewPager2 viewPager;
  private FragmentStateAdapter pagerAdapter;
  private final HmsCdnApi hmsCdnApi = HmsCdnApiGenerator.createService(HmsCdnApi.class);
  public Executor imageLoader = Executors.newFixedThreadPool(3);

  @Override
  public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
    // The requested resid is ignored, so Theme_HMSTheme is always applied whatever theme the
    // manifest gives.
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
    // When the launcher opens this activity on top of an existing task, it closes at once so that
    // the running task comes forward instead. super.onCreate must still run before finish(), or
    // Android throws SuperNotCalledException.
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

    com.google.android.material.tabs.b tabLayoutMediator =
        new com.google.android.material.tabs.b(tabLayout, viewPager,
            (tab, position) -> Log.d(TAG, "changin to position " + position));
    tabLayoutMediator.a();

    // This check may finish() the activity, yet the pager setup above and the tour request below
    // still run.
    isGooglePlayServicesAvailable();
    setTitle(getString(R.string.app_name));

    Log.d(TAG, "application base url " + HmsApiGenerator.apiBaseUrl);
    Log.d(TAG, "application id " + HmsApiGenerator.applicationId);

    // The tour request is built off the main thread on a new single-thread executor, one for each
    // onCreate.
    Executors.newSingleThreadExecutor().execute(() -> {
      boolean isTestModeEnabled = Utils.isTestModeEnabled();
      HmsApi hmsApi = HmsApiGenerator.createService(HmsApi.class);
      zm<AppResource> toursReq =
          hmsApi.loadTours(HmsApiGenerator.applicationId, isTestModeEnabled);
      toursReq.Y0(SplashActivity.this);
    });

  }

  /**
   * Downloads share imageLoader's pool of three threads, so at most three images are fetched at
   * once. A failed download is only logged and never retried.
   */
  private void downloadGuideImage(final String imageAwsId, final String filePath) {
    imageLoader.execute(() -> {
      zm<dt2> call = hmsCdnApi.downloadContent(imageAwsId);
      call.Y0(new gn<dt2>() {
        @Override
        public void onResponse(@a22 zm<dt2> call, @a22 bt2<dt2> response) {
          if (response.g()) {
            File fileDest = new File(filePath);
            FileHandler.Builder.build().writeResponseBodyToDisk(response.a(), fileDest);
            Log.d(TAG, "downloaded image to " + filePath);
          } else {
            Log.d(TAG, "..server contact failed:" + response.i().y() + " " + call.p().q().toString());
          }
        }

        @Override
        public void onFailure(@a22 zm<dt2> call, @a22 Throwable t) {
          if (call.R()) {
            Log.e(TAG, "request was cancelled");
          }

          Log.d(TAG, "onFailure, message " + t.getMessage());
        }
      });
    });
  }

  private void gotoNextSlide() {
    // ViewPager2 clamps the index to the page range, so moving forward on the last slide leaves it
    // in place.
    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
  }

  private void gotoPreviousSlide() {
    // Also clamped, so on the first slide this stays at 0.
    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
  }

  private void isGooglePlayServicesAvailable() {
    int status = GoogleApiAvailability.x().j(this);
    // 0 means Play services are available
    if (0 != status) {
      if (GoogleApiAvailability.x().o(status)) {
        GoogleApiAvailability.x().s(this, status, PLAY_SERVICES_RESOLUTION_REQUEST).show();
      } else {
        Toast.makeText(this, "Play services is not available", Toast.LENGTH_SHORT).show();
        finish();
      }
    }
  }

  @Override
  public void onResponse(@a22 zm<AppResource> call, bt2<AppResource> response) {
    if (response.g()) {
      DatabaseHandler.getInstance().storeOrUpdateTours(response.a());
      AppResource appResource = response.a();

      Utils.saveNewsUrl(getApplicationContext(), appResource.getNewsUrl());

      for (LightTourResource tour : appResource.getTours()) {
        // Tours with a null or empty image id get no download. For tour id 42 the path is
        // <dataDir>/42/list_image.jpg.
        if (tour.getGuideImageAwsId() != null && !tour.getGuideImageAwsId().isEmpty()) {
          String filePath = "" + AttractionApplication.getHmsDataDir() + File.separator
              + tour.getHmsTourId() + File.separator + "list_image.jpg";
          downloadGuideImage(tour.getGuideImageAwsId(), filePath);
        }
      }

      for (CategoryResponse category : appResource.getCategories()) {
        Log.d(TAG, "received category " + category.getCategoryImageId());
        if (category.getCategoryImageAwsId() != null && !category.getCategoryImageAwsId().isEmpty()) {
          // The file is named by categoryImageId with no extension, while the download uses the
          // separate AWS id.
          String filePath = "" + AttractionApplication.getHmsDataDir() + File.separator
              + "categoryImages" + File.separator + category.getCategoryImageId();
          downloadGuideImage(category.getCategoryImageAwsId(), filePath);
        }
      }

      // A stored response sends success=true and shouldRefresh=false. The failure callback sends
      // the reverse.
      showTours(true, false);
    } else {
      Log.e(TAG, "Failed to fetch tours from HMS api");
    }
  }

  @Override
  public void onFailure(@a22 zm<AppResource> call, Throwable t) {
    Log.e(TAG, "Failed to fetch tours from HMS api, error" + t.getLocalizedMessage());
    showTours(false, true);
  }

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
   * Gives the pager its slides. Each fragment gets this adapter as its listener, so its back and
   * forward buttons move the pager.
   */
  public class ScreenSlidePagerAdapter extends FragmentStateAdapter implements OnboardingListener {

    public ScreenSlidePagerAdapter(FragmentActivity fa) {
      super(fa);
    }

    @a22
    @Override
    public Fragment createFragment(int position) {
      switch (position) {
        case 0:
          return new OnboardingFragment(this);
        case 1:
          return new OnboardingImageFragment(this);
        // Every position other than 0 and 1 maps here, which with NUM_PAGES = 3 is only position
        // 2.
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
      // This must match the cases in createFragment. Any count above 3 would repeat
      // OnboardingLastFragment.
      return NUM_PAGES;
    }
  }
}
