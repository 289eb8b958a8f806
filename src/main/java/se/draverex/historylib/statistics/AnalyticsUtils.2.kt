package se.draverex.historylib.statistics

import android.content.Context

import se.draverex.historylib.protos.EventStore

import unnamed.u40
import unnamed.v40

private const val STATISTICS_PLACE_OPEN = "PLACE_OPEN"
private const val STATISTICS_PLACE_COMPLETED = "PLACE_COMPLETED"
private const val STATISTICS_TOUR_OPEN = "TOUR_OPEN"
private const val STATISTICS_TOUR_CLOSE = "TOUR_CLOSE"
private const val STATISTICS_APP_INSTALL = "APP_INSTALL"
private const val STATISTICS_DATA_STORE_NAME = "statistics"


/**
 * One property for every Context, built from the store name and StatisticsSerializer, which reads
 * and writes EventStore to match the declared type.
 */
val Context.userDataStore: u40<EventStore> by v40.b(
    STATISTICS_DATA_STORE_NAME,
    StatisticsSerializer
)
