/*
 * Home screen with horizontal lists of categories, popular tours and news, plus pull-to-refresh
 * that reloads tours from the server. View models are injected in onAttach, and their LiveData
 * feed three adapters that onCreateView creates through the setup methods. A refresh enqueues a
 * Retrofit call with this fragment as the callback. On success the response is stored through the
 * database handler, and each tour's list image and each category image is fetched from the CDN and
 * written under the app data directory. Image tasks run on a small pool that is shut down in
 * onDestroy; after that, new image downloads are skipped.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.adapters.CategoriesAdapter;
import se.draverex.historylib.adapters.NewsAdapter;
import se.draverex.historylib.adapters.PopularGuidesAdapter;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Category;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.HomeLayoutFragmentBinding;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.HmsCdnApi;
import se.draverex.historylib.rest.HmsCdnApiGenerator;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.CategoryResponse;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.rest.responses.NewsResponse;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.CategoriesViewModel;
import se.draverex.historylib.viewmodels.NewsViewModel;
import se.draverex.historylib.viewmodels.TourListViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import androidx.core.content.ContextCompat;
import javax.inject.Inject;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import retrofit2.Response;
import okhttp3.ResponseBody;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Callback<AppResource> {

    public static final String TAG = HomeFragment.class.getSimpleName();


    @Inject
    public CategoriesViewModel categoriesViewModel;
    @Inject
    public TourListViewModel tourListViewModel;
    @Inject
    public NewsViewModel newsViewModel;

    public List<Category> categories = new ArrayList<>();
    /**
     * The three threads only start the calls; enqueue returns at once, and the transfers run on
     * Retrofit's own dispatcher.
     */
    public ExecutorService imageLoader = Executors.newFixedThreadPool(3) ;
    private CategoriesAdapter categoriesAdapter;
    private NewsAdapter newsAdapter;
    private PopularGuidesAdapter popularGuidesAdapter;
    private final HmsCdnApi hmsCdnApi = HmsCdnApiGenerator.createService(HmsCdnApi.class);
    private RecyclerView categoriesRecyclerList;
    private RecyclerView newsRecyclerList;
    private RecyclerView popularGuidesRecyclerList;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both adapters receive the same list, because the popular guides adapter also takes the
     * categories.
     */
    private void categoriesUpdated(@NonNull List<Category> categories) {
        Log.d(TAG, "categories updates, count = " + categories.size());
        popularGuidesAdapter.setCategories(categories);
        categoriesAdapter.setCategoryList(categories);
        categoriesAdapter.notifyDataSetChanged();
        popularGuidesAdapter.notifyDataSetChanged();
    }

    /**
     * Resolves both paths canonically, which removes ".." and follows links, then requires the
     * target to start with the base plus a separator. For example, with base /d/data, the target
     * /d/data/../x resolves to /d/x and is rejected, and /d/data2/y fails the prefix "/d/data/".
     * Any IOException also rejects the path.
     */
    private static boolean isInsideDataDir(File file) {
        try {
            String base = new File(String.valueOf(AttractionApplication.getHmsDataDir())).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended only when it is missing, so a base that already ends in
            // one is not doubled.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadGuideImage(final String imageAwsId, final String localFile) {
        // The path is built from ids in the server response, so it is checked before any task is
        // queued.
        if (!isInsideDataDir(new File(localFile))) {
            Log.e(TAG, "image path outside data directory: " + localFile);
            return;
        }
        // execute on a shut-down pool would throw RejectedExecutionException, so the request is
        // dropped instead.
        if (imageLoader.isShutdown()) {
            return;
        }
        imageLoader.execute(() -> {
            // Each image gets its own call; the two callbacks below run on Retrofit's callback
            // executor, not on the pool thread.
            Call<ResponseBody> call = hmsCdnApi.downloadContent(imageAwsId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {

                        // write it to disk
                        File guideImage = new File(localFile);
                        FileHandler.Builder.build().writeResponseBodyToDisk(response.body(), guideImage);

                        Log.d(TAG, "downloaded image to " + localFile);
                    } else {
                        try {
                            // Reading the error body can throw IOException; in that case only the
                            // request URL is logged.
                            Log.d(TAG, "..server contact failed:" + response.errorBody().string() + " " + call.request().url().toString());
                        } catch (IOException e) {
                            Log.d(TAG, "..server contact failed, no error body: " + call.request().url().toString());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // A cancelled call also arrives here; it gets an extra error line before the
                    // message is logged.
                    if (call.isCanceled()) {
                        Log.e(TAG, "request was cancelled");
                    }
                    Log.d(TAG, "onFailure, message " + t.getMessage());
                }
            });
        });
    }

    private void newsUpdated(NewsResponse newsResponse) {
        if (Objects.isNull(newsResponse)) {
            // Nothing to show
            return;
        }

        Log.d(TAG, "newsUpdated: nbr of news fetched " + newsResponse.getArticles().size());
        newsAdapter.updatedNews(newsResponse);
        newsAdapter.notifyDataSetChanged();
    }

    private void popularToursUpdated(List<Tour> popularTours) {
        popularGuidesAdapter.setPopularGuides(popularTours);
        popularGuidesAdapter.notifyDataSetChanged();
    }

    /**
     * A new API service is built on every refresh. The test-mode flag goes along with the
     * application id, and the result returns to onResponse or onFailure on this fragment.
     */
    private void refreshItems() {
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        Log.d(TAG, "application id " + HmsApiGenerator.applicationId);
        boolean isTestMode = Utils.isTestModeEnabled();
        Call<AppResource> call = api.loadTours(HmsApiGenerator.applicationId, isTestMode);
        call.enqueue(this);
    }

    private void setupCategories() {
        // Takes only the current value, which can be null before loading. The adapter receives its
        // data later through categoriesUpdated.
        categories = categoriesViewModel.getCategories().getValue();
        categoriesAdapter = new CategoriesAdapter(getContext());
        categoriesRecyclerList.setAdapter(categoriesAdapter);

        // Init list divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(popularGuidesRecyclerList.getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        categoriesRecyclerList.addItemDecoration(dividerItemDecoration);
    }

    private void setupNews() {
        newsAdapter = new NewsAdapter(getContext());
        newsRecyclerList.setAdapter(newsAdapter);

        // Init list divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(popularGuidesRecyclerList.getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        newsRecyclerList.addItemDecoration(dividerItemDecoration);
    }

    private void setupPopularGuides() {
        popularGuidesAdapter = new PopularGuidesAdapter(getContext());
        popularGuidesRecyclerList.setAdapter(popularGuidesAdapter);

        // Init list divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(popularGuidesRecyclerList.getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        popularGuidesRecyclerList.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((AttractionApplication)context.getApplicationContext()).hmsAppComponent.inject(this);

        // Delivery waits until the fragment is started, and by then onCreateView has created the
        // adapters these callbacks use.
        categoriesViewModel.getCategories().observe(this, this::categoriesUpdated);
        tourListViewModel.getPopularTours().observe(this, this::popularToursUpdated);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept locally; only the views the other methods need are stored in fields.
        HomeLayoutFragmentBinding binding = HomeLayoutFragmentBinding.inflate(inflater, container, false);

        this.categoriesRecyclerList = binding.categoriesRecyclerList;
        this.popularGuidesRecyclerList = binding.popularGuidesRecyclerList;
        this.newsRecyclerList = binding.newsRecyclerList;
        this.swipeRefreshLayout = binding.swiperefresh;
        swipeRefreshLayout.setOnRefreshListener(this);

        setupCategories();
        setupPopularGuides();
        setupNews();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a tour response arriving after the view is gone does not touch the old
        // layout; both callbacks check for null.
        swipeRefreshLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops new image tasks, but tasks already submitted still run.
        imageLoader.shutdown();
    }

    @Override
    public void onFailure(@NonNull Call<AppResource> call, @NonNull Throwable t) {
        Log.e(TAG, "Failed to refresh tours " + t.getLocalizedMessage());
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh");

        // The spinner stays on until onResponse or onFailure turns it off.
        swipeRefreshLayout.setRefreshing(true);
        refreshItems();
    }

    @Override
    public void onResponse(@NonNull Call<AppResource> call, Response<AppResource> response) {
        if (response.isSuccessful()) {
            // Handle received data
            DatabaseHandler.getInstance().storeOrUpdateTours(response.body());

           AppResource appResource = response.body();
           // Each tour with a list image gets the path <dataDir>/<hmsTourId>/list_image.jpg, for
           // example <dataDir>/42/list_image.jpg for tour id 42.
           for (LightTourResource lightTourResource : appResource.getTours()) {
                    // download guide's list image
                    if (lightTourResource.getGuideImageAwsId() != null && !lightTourResource.getGuideImageAwsId().isEmpty()) {
                        String listImagePath = AttractionApplication.getHmsDataDir() + File.separator + lightTourResource.getHmsTourId() + File.separator + "list_image.jpg";
                        downloadGuideImage(lightTourResource.getGuideImageAwsId(), listImagePath);
                    }
                }

           // Download category images for a category if needed
           for (CategoryResponse categoryResponse : appResource.getCategories()) {
               Log.d(TAG, "received category " + categoryResponse.getCategoryImageId());
               if (categoryResponse.getCategoryImageAwsId() != null && !categoryResponse.getCategoryImageAwsId().isEmpty()) {
                   // All category images share one categoryImages folder, and each file is named
                   // by the category's image id.
                   String listImagePath = AttractionApplication.getHmsDataDir() + File.separator  + "categoryImages" + File.separator + categoryResponse.getCategoryImageId();
                   downloadGuideImage(categoryResponse.getCategoryImageAwsId(), listImagePath);
               }
           }
       } else {
            Log.e(TAG, "Failed to fetch tours from HMS api ");
        }

        // The spinner is stopped both after a success and after an HTTP error response.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The observers are registered again on every resume. News is observed only here, and each
        // resume asks the view model for fresh news.
        categoriesViewModel.getCategories().observe(this, this::categoriesUpdated);
        tourListViewModel.getPopularTours().observe(this, this::popularToursUpdated);
        newsViewModel.news().observe(this, this::newsUpdated);
        newsViewModel.requestUpdatedNews();
    }
}
