/*
 * Supplies the list of categories as LiveData read from the app database through DatabaseHandler's
 * category DAO. getCategories() loads the list on its first call and caches it, so later calls
 * return the same LiveData.
 */
package se.draverex.historylib.viewmodels;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Category;

import javax.inject.Inject;

public class CategoriesViewModel extends ViewModel {
    private LiveData<List<Category>> categories;

    @Inject
    public CategoriesViewModel() {}

    private void loadCategories() {
        // Calls the task's doInBackground directly, so the DAO query method runs on the calling
        // thread and its LiveData is assigned straight to the field.
        categories = new FetchCategories().doInBackground();
    }

    public LiveData<List<Category>> getCategories() {
        if (categories == null) {
            categories = new MutableLiveData<>();
            loadCategories();
        }

        return categories;
    }

    public static class FetchCategories extends AsyncTask<Void, Void, LiveData<List<Category>>> {

        private FetchCategories() {
        }

        @Override
        public LiveData<List<Category>> doInBackground(Void... voids) {

            return DatabaseHandler.getInstance().getHmsDatabase().categoryDao().loadLiveCategories();
        }
    }
}
