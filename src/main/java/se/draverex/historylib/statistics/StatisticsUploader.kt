/*
 * Runs as a WorkManager job that sends each stored event to the remote API and removes the events
 * the server accepted from the data store. doWork blocks on uploadEvents, which does all its work
 * inside one updateData call on the application's userDataStore, so the store is rewritten once,
 * after every request has finished. A network error stops the loop, which leaves that event and
 * all later ones stored for the next run. Events whose response is not successful are kept as
 * well.
 */
package se.draverex.historylib.statistics

import android.content.Context
import android.util.Log
import java.io.IOException

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import se.draverex.historylib.protos.HmsEvent
import se.draverex.historylib.rest.HmsApi
import se.draverex.historylib.rest.HmsApiGenerator
import se.draverex.historylib.util.Utils

class StatisticsUploader(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object {
        val TAG = StatisticsUploader::class.java.simpleName
    }

    var hmsApi = HmsApiGenerator
        .createService(HmsApi::class.java)


    override fun doWork(): ListenableWorker.Result {

        uploadEvents()
        // Success is returned even when some uploads failed, because unsent events remain in the
        // store.
        return ListenableWorker.Result.success()
    }

    private fun uploadEvents() = runBlocking {
        Log.d(TAG, "upload events: ")
        launch {
            applicationContext.userDataStore.updateData { oldEventStore ->
                val hmsEventListOld = oldEventStore.toBuilder().hmsEventList
                val iterator = hmsEventListOld.listIterator()

                // Collects the events that were sent successfully
                var uploadedEvents = mutableListOf<HmsEvent>()


                while (iterator.hasNext()) {
                    val hmsEvent = iterator.next()
                    val hmsEventOut = Utils.convert(hmsEvent)
                    val response = hmsApi.sendInEvent(hmsEventOut)
                    try {
                        if (response.execute().isSuccessful) {
                            uploadedEvents.add(hmsEvent)

                        }
                    } catch (e: IOException) {
                        Log.d(TAG, "uploadEvents: network error", e)
                        break
                    }
                }
                val hmsEventListWithoutUploaded = mutableListOf<HmsEvent>()
                hmsEventListOld.forEach {
                    // Protobuf messages compare by value, so a duplicate of an uploaded event is
                    // dropped as well. For example, if the store holds two identical events and
                    // one of them is sent, neither is kept.
                    if (!uploadedEvents.contains(it))
                        hmsEventListWithoutUploaded.add(it)
                }
                Log.d(TAG, "uploadEvents: eventsToTryAgain: ${oldEventStore.hmsEventList.size}")
                // The store built here replaces the old one when updateData commits.
                oldEventStore.toBuilder().clearHmsEvent().addAllHmsEvent(hmsEventListWithoutUploaded).build()
            }
        }
    }
}
