/*
 * Admin screen of five buttons. The first button posts a LocalStartEvent on the default EventBus.
 * Each of the other four looks up the current tour and sends a RemoteRequest to the REST service,
 * carrying a fixed numeric code and that tour's id. Requests run asynchronously through Retrofit,
 * and their outcome is only logged, with no feedback in the view. While the fragment is resumed
 * the application is flagged as in admin mode, and the flag is cleared on pause.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.bus.events.LocalStartEvent;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.RemoteControllerLayoutBinding;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.request.RemoteRequest;
import se.draverex.historylib.rest.responses.RemoteResponse;
import se.draverex.historylib.util.Utils;

import retrofit2.Callback;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import retrofit2.Response;

public class RemoteControllerFragment extends Fragment {

    public static final String TAG = RemoteControllerFragment.class.getSimpleName();

    private RemoteControllerLayoutBinding binding;

    /**
     * Builds a new service client on each call and enqueues the request, so the click returns at
     * once and the callback runs later. A non-success status and a transport failure both end only
     * in a warning log, and nothing is retried.
     */
    private void triggerRemote(RemoteRequest rr) {
        HmsApi hmsApi = HmsApiGenerator.createService(HmsApi.class);
        Call<RemoteResponse> call = hmsApi.triggerRemote(rr);

        call.enqueue(new Callback<RemoteResponse>() {
            @Override
            public void onResponse(@NonNull Call<RemoteResponse> call,
                                   @NonNull Response<RemoteResponse> response)
            {
                // isSuccessful is true for any 2xx status; other HTTP statuses still arrive here
                // in onResponse, not in onFailure.
                if(response.isSuccessful()) {
                    Log.d(TAG,
                        "Successfully deleted in push token");
                } else {
                    Log.w(TAG,
                        "Failed to delete push token");
                    if(response.body() != null) {
                        Log.w(TAG,
                            response.body().toString());
                    }
                }
            }

            // Reached on network errors or when the response cannot be converted, not on HTTP
            // error statuses.
            @Override
            public void onFailure(@NonNull Call<RemoteResponse> call,
                                  @NonNull Throwable t)
            {
                Log.w(TAG,
                    "Failed to delete push token" +
                            t.getMessage());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding =
            RemoteControllerLayoutBinding.inflate(inflater,
                container,
                false);

        // Local only: no network request is made for this button.
        binding.button1.setOnClickListener(v -> {
            EventBus.getDefault().post(new LocalStartEvent());
        });

        // Codes sent per button: button2 sends 2, button3 sends 3, button4 sends 4 and button5
        // sends 1. Each click reads the current tour again, so a tour change between clicks is
        // picked up.
        binding.button2.setOnClickListener(view1 -> {
            Tour tour =
                Utils.getCurrentTour(
                    AttractionApplication
                        .getContext());
            triggerRemote(new RemoteRequest(
                2,
                tour.getHmsTourId()));
        });

        binding.button3.setOnClickListener(view1 -> {
            Tour tour =
                    Utils.getCurrentTour(
                            AttractionApplication
                                    .getContext());
            triggerRemote(new RemoteRequest(
                    3,
                    tour.getHmsTourId()));
        });

        binding.button4.setOnClickListener(view1 -> {
            Tour tour =
                    Utils.getCurrentTour(
                            AttractionApplication
                                    .getContext());
            triggerRemote(new RemoteRequest(
                    4,
                    tour.getHmsTourId()));
        });

        binding.button5.setOnClickListener(view1 -> {
            Tour tour =
                    Utils.getCurrentTour(
                            AttractionApplication
                                    .getContext());
            triggerRemote(new RemoteRequest(
                    1,
                    tour.getHmsTourId()));
        });

        return binding.getRoot();
    }

    /**
     * Paired with onResume, so as far as this fragment goes the admin flag is set only between
     * resume and pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        AttractionApplication
                .getContext()
                .setInAdminMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AttractionApplication
                .getContext()
                .setInAdminMode(true);
    }

}
