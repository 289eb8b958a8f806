package se.draverex.historylib.statistics

import java.io.InputStream
import java.io.OutputStream

import se.draverex.historylib.protos.EventStore

import unnamed.ga1
import unnamed.l13
import unnamed.s10

object StatisticsSerializer : l13<EventStore> {
    override suspend fun readFrom(input: InputStream): EventStore {
        try {
            return EventStore.parseFrom(input)
        } catch (exception: ga1) {
            throw s10("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: EventStore, output: OutputStream) {
        t.writeTo(output)
    }

    /**
     * An empty store with no events.
     */
    override val defaultValue: EventStore = EventStore.getDefaultInstance()
}
