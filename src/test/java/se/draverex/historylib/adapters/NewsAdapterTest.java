/*
 * Builds a NewsAdapter from news JSON that Gson parses, then creates and binds its single row
 * inside a themed parent. It reads the bound views through the adapter's binding field and clicks
 * the row. The click's result comes from the Robolectric shadow of the activity, which records
 * started intents instead of launching them.
 */
package se.draverex.historylib.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.draverex.historylib.R;
import se.draverex.historylib.rest.responses.NewsResponse;

@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    /** A news row shows the article from the server's JSON, and a tap opens its link. */
    @Test
    public void rowShowsTheArticleAndATapOpensItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // headerImage is an empty object and no category is given, so the test expects the
        // category view to end up hidden.
        NewsResponse news = new Gson().fromJson("{\"articles\":[{\"title\":\"Slottet\","
                + "\"ingress\":\"Nytt i sommar\",\"link\":\"https://news.example/slottet\","
                + "\"headerImage\":{}}]}", NewsResponse.class);
        NewsAdapter adapter = new NewsAdapter(activity);
        adapter.updatedNews(news);

        // The parent's context carries the library theme, so the row layout inflates against that
        // theme's attributes.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(activity, R.style.Theme_HMSTheme));
        NewsAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals(1, adapter.getItemCount());
        // binding is read after onBindViewHolder, so it refers to the row that was just bound.
        assertEquals("Slottet", adapter.binding.tourTitle.getText().toString());
        assertEquals("Nytt i sommar", adapter.binding.tourDesc.getText().toString());
        assertEquals(View.GONE, adapter.binding.category.getVisibility());
        holder.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/slottet", opened.getDataString());
    }
}
