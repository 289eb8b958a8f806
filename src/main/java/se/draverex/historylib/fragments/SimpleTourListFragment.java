/*
 * Shows stored tours as a centred flexbox grid, with one card per tour id in the preferred
 * language, sorted by title, and refreshes them from the remote tour service on a pull-to-refresh
 * gesture. The grid is driven by a live database query observed for the view's lifetime, so a
 * refresh never touches the adapter directly. onResponse writes the fetched tours to the database,
 * and the observer rebuilds the list when the stored rows change. The same response queues guide
 * and category image downloads onto a three-thread pool, which stops taking new work once the
 * fragment is destroyed.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.adapters.SimpleTourListAdapter;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.SimpleTourListFragmentBinding;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.HmsCdnApi;
import se.draverex.historylib.rest.HmsCdnApiGenerator;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.CategoryResponse;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import retrofit2.Callback;
import retrofit2.Call;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import retrofit2.Response;
import okhttp3.ResponseBody;

/**
 * The fragment is itself the Retrofit callback for a tour refresh, so the results of refreshItems
 * arrive in onResponse and onFailure below.
 */
public class SimpleTourListFragment extends Fragment implements Callback<AppResource> {
    public static final String TAG = SimpleTourListFragment.class.getSimpleName();
    private SimpleTourListFragmentBinding binding;
    private SimpleTourListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each task only enqueues an asynchronous request and returns, so the pool limits how fast
     * requests are queued, not how many downloads run at once.
     */
    private ExecutorService imageLoader = Executors.newFixedThreadPool(3);
    private final HmsCdnApi hmsCdnApi = HmsCdnApiGenerator.createService(HmsCdnApi.class);

    /**
     * Requests made after onDestroy are dropped silently, because calling execute on a shut-down
     * pool would throw RejectedExecutionException.
     */
    private void downloadGuideImage(String imageAwsId, String filePath) {
        if (imageLoader.isShutdown()) {
            return;
        }
        imageLoader.execute(() -> {
            hmsCdnApi.downloadContent(imageAwsId).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // A cancelled call gets an extra error-level line, and every failure then logs
                    // its message; there is no retry and nothing is written to disk.
                    if (call.isCanceled()) {
                        Log.e(TAG, "request was cancelled");
                    }

                    Log.d(TAG, "onFailure, message " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull Response<ResponseBody> response) {
                    // Only a 2xx response writes the body to filePath; any other status logs the
                    // HTTP message and the request URL and leaves the file untouched.
                    if (response.isSuccessful()) {
                        File targetFile = new File(filePath);
                        FileHandler.Builder.build().writeResponseBodyToDisk(response.body(), targetFile);
                        Log.d(TAG, "downloaded image to " + filePath);
                    } else {
                        Log.d(TAG, "..server contact failed:" +
                                response.raw().message() + " " +
                                call.request().url().toString());
                    }
                }
            });
        });
    }

    /**
     * A new service is created on each refresh, and tours are requested for the configured
     * application id and the current test-mode flag.
     */
    private void refreshItems() {
        final HmsApi hmsApi = HmsApiGenerator.createService(HmsApi.class);

        Log.d(TAG, "application id " + HmsApiGenerator.applicationId);
        boolean testMode = Utils.isTestModeEnabled();
        hmsApi.loadTours(HmsApiGenerator.applicationId, testMode).enqueue(this);
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = SimpleTourListFragmentBinding.inflate(inflater);
        // The observer is tied to the view lifecycle and gets a new adapter on each emission. Rows
        // are grouped by hmsTourId, and preferredLanguage picks one row per group. For example,
        // rows (A, en), (A, sv) and (B, sv) give two groups and so two cards.
        DatabaseHandler.getInstance().getHmsDatabase().tourDao().loadLiveTours().observe(getViewLifecycleOwner(), storedTours -> {
        Map<String, List<Tour>> toursGroupedByHmsId =
                storedTours.stream().collect(
                        Collectors.groupingBy(Tour::getHmsTourId));
        List<Tour> tours = new ArrayList<>();
        for (Map.Entry<String, List<Tour>> entry : toursGroupedByHmsId.entrySet()) {
            List<Tour> availableTours = entry.getValue();
            Tour bestTour = Utils.preferredLanguage(availableTours);
            tours.add(bestTour);
        }
        // groupingBy gives no defined order over its keys, so the chosen tours are sorted by title
        // here to keep the grid order stable between emissions.
        tours = tours.stream()
                .sorted(Comparator.comparing(Tour::getTitle))
                .collect(Collectors.toList());

        adapter = new SimpleTourListAdapter(getContext(), tours);
        binding.recyclerView.setAdapter(adapter);
        });

        // Cards flow in wrapping rows and are centred along the row and across it.
        final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setAlignItems(AlignItems.CENTER);
        binding.recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout = binding.swipeRefresh;
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor);
        // A pull gesture starts refreshItems, and the spinner is cleared again in both onFailure
        // and onResponse.
        swipeRefreshLayout.setOnRefreshListener(this::refreshItems);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, and the database observer stops with the view lifecycle, so the
        // binding is released here.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets queued tasks finish but rejects new ones, which is why downloadGuideImage
        // checks isShutdown first.
        imageLoader.shutdown();
    }

    @Override
    public void onFailure(Call<AppResource> call, Throwable t) {
        Log.e(TAG, "Failed to refresh tours " + t.getLocalizedMessage());
        // swipeRefreshLayout is only assigned in onCreateView, so the check covers a callback that
        // arrives before any view was created.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(Call<AppResource> call, Response<AppResource> response) {
        if (response.isSuccessful()) {
            // The tours are stored before the images are handled; the database change is what
            // makes the live query rebuild the list.
            DatabaseHandler.getInstance().storeOrUpdateTours(response.body());
            AppResource havresaResponse = response.body();
            final List<LightTourResource> tourResources = havresaResponse.getTours();
            for (LightTourResource tourResource : tourResources) {
                if (tourResource.getGuideImageAwsId() != null && !tourResource.getGuideImageAwsId().isEmpty()) {
                    // Only tours with a non-empty guide image id are fetched. For example,
                    // hmsTourId "42" is saved as <data dir>/42/list_image.jpg.
                    final String filePath = AttractionApplication.getHmsDataDir() + File.separator + tourResource.getHmsTourId() + File.separator + "list_image.jpg";
                    downloadGuideImage(tourResource.getGuideImageAwsId(), filePath);
                }
            }
            final List<CategoryResponse> categories = havresaResponse.getCategories();
            for (CategoryResponse categoryResponse : categories) {
                // The log shows the category image id, but whether to download depends on the
                // separate image storage id; the file is named after the category image id and
                // saved under categoryImages.
                Log.d(TAG, "received category " + categoryResponse.getCategoryImageId());
                if (categoryResponse.getCategoryImageAwsId() == null || categoryResponse.getCategoryImageAwsId().isEmpty()) {
                    continue;
                }
                final String filePath =
                        AttractionApplication.getHmsDataDir() + File.separator + "categoryImages" + File.separator + categoryResponse.getCategoryImageId();
                downloadGuideImage(categoryResponse.getCategoryImageAwsId(), filePath);
            }
        } else {
            Log.e(TAG, "Failed to fetch tours from HMS api ");
        }
        // The spinner stops whether or not the response succeeded.
        swipeRefreshLayout.setRefreshing(false);
    }
}
