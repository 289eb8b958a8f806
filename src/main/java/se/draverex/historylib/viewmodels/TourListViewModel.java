/*
 * Supplies two tour lists as LiveData read from the app database through the tour DAO: all tours
 * and popular tours. Each getter loads its list on its first call and caches it in its own field,
 * so the two lists load independently and later calls return the same instances.
 */
package se.draverex.historylib.viewmodels;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;

import javax.inject.Inject;

public class TourListViewModel extends ViewModel {
    /**
     * Null until getTours() is first called.
     */
    private LiveData<List<Tour>> tours;
    /**
     * Null until getPopularTours() is first called.
     */
    private LiveData<List<Tour>> popularTours;

    @Inject
    public TourListViewModel() {}

    private void loadPopularTours() {
        // Calls the task's doInBackground directly, so the DAO query method runs on the calling
        // thread and its LiveData is assigned at once; loadTours works the same way.
        popularTours = new FetchPopularTours().doInBackground();
    }

    private void loadTours() {
        tours = new FetchTours().doInBackground();
    }

    public LiveData<List<Tour>> getPopularTours() {
        if (popularTours == null) {
            popularTours = new MutableLiveData<>();
            loadPopularTours();
        }

        return popularTours;
    }

    public LiveData<List<Tour>> getTours() {
        if (tours == null) {
            tours = new MutableLiveData<>();
            loadTours();
        }

        return tours;
    }

    public static class FetchPopularTours extends AsyncTask<Void, Void, LiveData<List<Tour>>> {

        private FetchPopularTours() {
        }

        @Override
        public LiveData<List<Tour>> doInBackground(Void... voids) {
            return DatabaseHandler.getInstance().getHmsDatabase().tourDao().loadPopularGuides();
        }
    }

    public static class FetchTours extends AsyncTask<Void, Void, LiveData<List<Tour>>> {

        private FetchTours() {
        }

        @Override
        public LiveData<List<Tour>> doInBackground(Void... voids) {
            return DatabaseHandler.getInstance().getHmsDatabase().tourDao().loadLiveTours();
        }
    }
}
