/*
 * Supplies the tours whose status is DOWNLOADED as LiveData read from the app database through the
 * tour DAO. getDownloadedTours() loads them on its first call and caches the LiveData, so later
 * calls return the same instance.
 */
package se.draverex.historylib.viewmodels;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;

import javax.inject.Inject;

public class DownloadedToursViewModel extends ViewModel {
    private LiveData<List<Tour>> downloadedTours;

    @Inject
    public DownloadedToursViewModel() {}

    private void loadTours() {
        // The task's doInBackground is called directly, so the DAO method runs on the calling
        // thread and its LiveData is stored in the field at once.
        downloadedTours = new FetchTours().doInBackground();
    }

    public LiveData<List<Tour>> getDownloadedTours() {
        if (downloadedTours == null) {
            downloadedTours = new MutableLiveData<>();
            loadTours();
        }

        return downloadedTours;
    }

    public static class FetchTours extends AsyncTask<Void, Void, LiveData<List<Tour>>> {

        private FetchTours() {
        }

        @Override
        public LiveData<List<Tour>> doInBackground(Void... voids) {
            return DatabaseHandler.getInstance().getHmsDatabase().tourDao().loadDownloadedTours(TourStatus.DOWNLOADED);
        }
    }
}
