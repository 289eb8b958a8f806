/*
 * Records usage events (app install, tour open and close, place open and completion) as protobuf
 * HmsEvent entries appended to a DataStore-backed EventStore. After each append it queues a
 * one-time StatisticsUploader job through WorkManager. Each instance method blocks its caller
 * until the store write finishes, so the job is enqueued only after the new event has been
 * persisted, and it returns the WorkManager Operation for that enqueue. Every event carries the
 * package name, the device language, a UTC ISO 8601 time and a device id from Utils. The companion
 * methods look up tours and places in DatabaseHandler and fill Bundles with their identifiers.
 */
package se.draverex.historylib.statistics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.gson.internal.bind.util.ISO8601Utils
import java.util.Date
import java.util.Locale
import se.draverex.historylib.AttractionApplication
import se.draverex.historylib.database.DatabaseHandler
import se.draverex.historylib.database.entity.Place
import se.draverex.historylib.database.entity.Tour
import se.draverex.historylib.protos.HmsEvent
import se.draverex.historylib.util.Utils
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import se.draverex.historylib.protos.EventStore

private const val STATISTICS_PLACE_OPEN = "PLACE_OPEN"
private const val STATISTICS_PLACE_COMPLETED = "PLACE_COMPLETED"
private const val STATISTICS_TOUR_OPEN = "TOUR_OPEN"
private const val STATISTICS_TOUR_CLOSE = "TOUR_CLOSE"
private const val STATISTICS_APP_INSTALL = "APP_INSTALL"
/**
 * Names the file behind userDataStore. Renaming it makes the store open a different file, so
 * events written under the old name would no longer be read or uploaded.
 */
private const val STATISTICS_DATA_STORE_NAME = "statistics"


/**
 * The dataStore delegate keeps one DataStore per process for this name, which matters because
 * DataStore allows only one active instance per file. StatisticsSerializer converts between the
 * file bytes and EventStore.
 */
val Context.userDataStore: DataStore<EventStore> by dataStore(
    STATISTICS_DATA_STORE_NAME,
    StatisticsSerializer
)

/**
 * Holds no state. Every method reads the application Context from AttractionApplication rather
 * than keeping one, so instances can be created freely.
 */
class AnalyticsUtils {

    // Returns the Operation from WorkManager.enqueue, which is the last expression of the
    // runBlocking block. The caller can use it to learn when the upload request has been queued,
    // not when the upload has run.
    fun reportAppInstall() : Operation {
        // runBlocking blocks the calling thread until both the DataStore write and the enqueue are
        // done, so a caller on the main thread waits for disk I/O.
        return runBlocking {
            val context: Context = AttractionApplication.getContext()
            val packageName = context.packageName
            // This is the default locale's language code, such as "sv". It is read at call time
            // rather than when the upload runs.
            val language = Locale.getDefault().language
            // append the event to the local store, then schedule its upload
            launch {
                // updateData runs the lambda as an atomic read-modify-write on the current
                // EventStore, so concurrent reports each add their own event instead of
                // overwriting one another. If the write throws, runBlocking rethrows and no upload
                // is enqueued.
                context.userDataStore.updateData { it ->
                    val event : HmsEvent = HmsEvent.newBuilder()
                        .setEventName("APP_INSTALL")
                        .setAppIdentifier(packageName)
                        .setDeviceLanguage(language)
                        .setEventTime(ISO8601Utils.format(Date()))
                        .setDeviceId(Utils.getUniqueID(AttractionApplication.getContext()))
                        .build()
                    Log.d(TAG, "report app install: event $event")
                    // Events accumulate in arrival order. This class only appends, so the list
                    // grows until other code clears it.
                    it.toBuilder().addHmsEvent(event).build()
                }
            }.join()
            // Each report enqueues its own unnamed request with no constraints, so several reports
            // in a row queue several StatisticsUploader runs rather than one.
            val l = OneTimeWorkRequest.Builder(StatisticsUploader::class.java).build()
            WorkManager.getInstance(AttractionApplication.getContext()).enqueue(l)
        }
    }

    // Follows the same flow as reportAppInstall, and adds the tour language and the tour and place
    // ids to the event.
    fun reportPlaceCompleted(hmsTourId: String?, hmsPlaceId: String?, tourLanguage: String?) : Operation {
        return runBlocking {
            val context: Context = AttractionApplication.getContext()
            val packageName = context.packageName
            val language = Locale.getDefault().language
            // append the event to the local store, then schedule its upload
            launch {
                // A null tourLanguage becomes an empty string through orEmpty, because protobuf
                // string setters reject null.
                context.userDataStore.updateData { it ->
                    val event : HmsEvent = HmsEvent.newBuilder()
                        .setEventName("PLACE_COMPLETED")
                        .setAppIdentifier(packageName)
                        .setDeviceLanguage(language)
                        .setEventTime(ISO8601Utils.format(Date()))
                        .setDeviceId(Utils.getUniqueID(AttractionApplication.getContext()))
                        .setTourLanguage(tourLanguage.orEmpty())
                        .setHmsPlaceId(hmsPlaceId)
                        .setHmsTourId(hmsTourId)
                        .build()
                    Log.d(TAG, "reportPlaceOpened: event $event")
                    it.toBuilder().addHmsEvent(event).build()
                }
            }.join()
            val l = OneTimeWorkRequest.Builder(StatisticsUploader::class.java).build()
            WorkManager.getInstance(AttractionApplication.getContext()).enqueue(l)
        }
    }

    // Identical to reportPlaceCompleted except that the event name is PLACE_OPEN.
    fun reportPlaceOpened(hmsTourId: String?, hmsPlaceId: String?, tourLanguage: String?) : Operation {
        return runBlocking {
            val context: Context = AttractionApplication.getContext()
            val packageName = context.packageName
            val language = Locale.getDefault().language
            // append the event to the local store, then schedule its upload
            launch {
                context.userDataStore.updateData { it ->
                    val event : HmsEvent = HmsEvent.newBuilder()
                        .setEventName("PLACE_OPEN")
                        .setAppIdentifier(packageName)
                        .setDeviceLanguage(language)
                        .setEventTime(ISO8601Utils.format(Date()))
                        .setDeviceId(Utils.getUniqueID(AttractionApplication.getContext()))
                        .setTourLanguage(tourLanguage.orEmpty())
                        .setHmsPlaceId(hmsPlaceId)
                        .setHmsTourId(hmsTourId)
                        .build()
                    Log.d(TAG, "reportPlaceOpened: event $event")
                    it.toBuilder().addHmsEvent(event).build()
                }
            }.join()
            val l = OneTimeWorkRequest.Builder(StatisticsUploader::class.java).build()
            WorkManager.getInstance(AttractionApplication.getContext()).enqueue(l)
        }
    }

    // Works like the place reports but carries no place id; the event name is TOUR_CLOSE.
    fun reportTourClosed(hmsTourId: String?, tourLanguage: String?) : Operation {
        return runBlocking {
            val context: Context = AttractionApplication.getContext()
            val packageName = context.packageName
            val language = Locale.getDefault().language
            // append the event to the local store, then schedule its upload
            launch {
                context.userDataStore.updateData { it ->
                    val event : HmsEvent = HmsEvent.newBuilder()
                        .setEventName("TOUR_CLOSE")
                        .setAppIdentifier(packageName)
                        .setDeviceLanguage(language)
                        .setEventTime(ISO8601Utils.format(Date()))
                        .setDeviceId(Utils.getUniqueID(AttractionApplication.getContext()))
                        .setTourLanguage(tourLanguage.orEmpty())
                        .setHmsTourId(hmsTourId)
                        .build()
                    Log.d(TAG, "reportTourClose: event $event")
                    it.toBuilder().addHmsEvent(event).build()
                }
            }.join()
            val l = OneTimeWorkRequest.Builder(StatisticsUploader::class.java).build()
            WorkManager.getInstance(AttractionApplication.getContext()).enqueue(l)
        }
    }

    // Mirrors reportTourClosed, with the event name TOUR_OPEN.
    fun reportTourOpened(hmsTourId: String?, tourLanguage: String?) : Operation {
        return runBlocking {
            val context: Context = AttractionApplication.getContext()
            val packageName = context.packageName
            val language = Locale.getDefault().language
            // append the event to the local store, then schedule its upload
            launch {
                context.userDataStore.updateData { it ->
                    val event : HmsEvent = HmsEvent.newBuilder()
                        .setEventName("TOUR_OPEN")
                        .setAppIdentifier(packageName)
                        .setDeviceLanguage(language)
                        .setEventTime(ISO8601Utils.format(Date()))
                        .setDeviceId(Utils.getUniqueID(AttractionApplication.getContext()))
                        .setTourLanguage(tourLanguage.orEmpty())
                        .setHmsTourId(hmsTourId)
                        .build()
                    Log.d(TAG, "reportTourOpened: event $event")
                    it.toBuilder().addHmsEvent(event).build()
                }
            }.join()
            val l = OneTimeWorkRequest.Builder(StatisticsUploader::class.java).build()
            WorkManager.getInstance(AttractionApplication.getContext()).enqueue(l)
        }
    }

    companion object {
        /**
         * This log tag is shared by every method and evaluates to "AnalyticsUtils".
         */
        val TAG = AnalyticsUtils::class.java.simpleName
        private const val ACTION_PLACE_COMPLETE = "place_complete"
        private const val ACTION_PLACE_OPEN = "place_opened"
        private const val ACTION_TOUR_OPEN = "open_tour"

        /**
         * Packs the tour id, the place id and the two playback error codes into a Bundle. The
         * context parameter is not read.
         */
        fun logPlaybackError(context: Context?, tour: Tour, currentPlace: Place, what: Int, extra: Int) {
            val bundle = Bundle()
            bundle.putString("hmsTourId", tour.hmsTourId)
            bundle.putString("hmsPlaceId", currentPlace.hmsPlaceId)
            bundle.putInt("what", what)
            bundle.putInt("extra", extra)
        }

        fun placeCompleted(placeId: Long) {
            val context: Context = AttractionApplication.getContext()
            // Each lookup failure logs a warning and returns early, so a missing place, or a place
            // whose tour is missing, yields no Bundle. For example, a placeId of 42 with no row
            // logs "failed to find place with id 42".
            val place = DatabaseHandler.getInstance().getPlace(placeId)
            if (place == null) {
                Log.w(TAG, "failed to find place with id $placeId")
                return
            }
            // The tour is found through the place's tourId, so the place must already have been
            // found.
            val tour = DatabaseHandler.getInstance().getTour(place.tourId)
            if (tour == null) {
                Log.w(TAG, "failed to find tour with id ${place.tourId}")
                return
            }
            // The keys match those used in trackPlaceVisited, so both methods produce Bundles of
            // the same shape.
            val bundle = Bundle()
            bundle.putString("hmsTourId", tour.hmsTourId)
            bundle.putString("hmsPlaceId", place.hmsPlaceId)
            bundle.putString("language", tour.language)
        }

        /**
         * Takes an already loaded Place, so only the tour lookup can fail here. The context
         * parameter is unused.
         */
        fun trackPlaceVisited(context: Context?, place: Place) {
            val tour = DatabaseHandler.getInstance().getTour(place.tourId)
            if (tour == null) {
                Log.w(TAG, "failed to find tour with id ${place.tourId}")
                return
            }
            val bundle = Bundle()
            bundle.putString("hmsTourId", tour.hmsTourId)
            bundle.putString("hmsPlaceId", place.hmsPlaceId)
            bundle.putString("language", tour.language)
        }

    }
}
