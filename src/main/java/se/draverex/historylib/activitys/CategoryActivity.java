/*
 * Shows a CategoryFragment inside the category layout. The fragment's arguments are the launching
 * intent's extras, such as the "HmsCategoryId" that CategoriesAdapter puts there.
 */
package se.draverex.historylib.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import se.draverex.historylib.R;
import se.draverex.historylib.databinding.CategoryLayoutBinding;
import se.draverex.historylib.fragments.CategoryFragment;

import androidx.annotation.Nullable;

public class CategoryActivity extends AppCompatActivity {

    private CategoryLayoutBinding binding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategoryLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment = new CategoryFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, fragment)
                    .commit();
        }
    }
}
