@file:JvmName("HasActiveBooking")

package sysalio.techonly.sdk.livedatastore

/** Whether the persisted flag says the user has an active booking (BookingStorageKt's flag). */
fun getHasActiveBooking(storage: BookingStorage): Boolean = BookingStorageKt.getHasActiveBooking(storage)
