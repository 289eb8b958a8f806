/*
 * Converts the stored EventStore protobuf between bytes and objects for DataStore, reading and
 * writing its standard protobuf encoding.
 */
package se.draverex.historylib.statistics

import java.io.InputStream
import java.io.OutputStream

import se.draverex.historylib.protos.EventStore

import com.google.protobuf.InvalidProtocolBufferException
import androidx.datastore.core.Serializer
import androidx.datastore.core.CorruptionException

object StatisticsSerializer : Serializer<EventStore> {
    override suspend fun readFrom(input: InputStream): EventStore {
        try {
            return EventStore.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException marks malformed bytes as corrupt data for
            // DataStore, not as an ordinary parse failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: EventStore, output: OutputStream) {
        t.writeTo(output)
    }

    override val defaultValue: EventStore = EventStore.getDefaultInstance()
}
