/*
 * Declares the Room operations on the categories table: insert returning the new key, delete of a
 * list, lookup by hmsCategoryId, and whole-table loads, either as a plain list or as LiveData.
 */
package se.draverex.historylib.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import se.draverex.historylib.database.entity.Category;

@Dao
public interface CategoryDao {

    @Insert
    long insert(Category category);

    @Delete
    void delete(List<Category> categories);

    /**
     * The category with the given hmsCategoryId, or null when there is none.
     */
    @Query("SELECT * FROM categories WHERE hmsCategoryId = :hmsCategoryId LIMIT 1")
    Category fetch(String hmsCategoryId);

    /**
     * Runs on the calling thread and gives an empty list, not null, when the table is empty.
     */
    @Query("SELECT * FROM categories")
    List<Category> loadCategories2();

    @Query("SELECT * FROM categories")
    LiveData<List<Category>> loadLiveCategories();
}
