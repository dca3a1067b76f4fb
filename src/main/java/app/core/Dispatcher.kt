/*
 * Routes answers from the adapter's block listeners and from dual callbacks to the targets stored
 * in primary and secondary, picking the action by the kind fixed at construction. What primary and
 * secondary must hold depends on kind, and the casts throw if they hold something else or are
 * still null. Holiday kind 26 chains into a second request, while list kinds finish by counting
 * down an AsyncAwait so a waiting reader resumes once the names are stored.
 */
package app.core

import app.callbacks.ResultDispatcher
import app.error.ApiErrorWrapper
import app.evlazo.callbacks.ActiveHolidayCallback
import app.evlazo.callbacks.PathListResult
import app.evlazo.callbacks.StringHolder
import app.talneren.request.ResponseHandler
import app.talneren.request.ResultMapperCallback

import com.bosch.de.tt.heathub.callback.ApiError
import com.bosch.de.tt.heathub.callback.Callback
import com.bosch.de.tt.heathub.callback.DualCallback
import com.bosch.de.tt.heathub.callback.Error
import com.bosch.de.tt.heathub.callback.ErrorType
import com.bosch.de.tt.heathub.domain.model.HolidayMode
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter
import com.bosch.de.tt.heathub.util.AsyncAwait
import com.bosch.tt.talneren.Message
import com.bosch.tt.icomdata.block.ArrayData
import com.bosch.tt.icomdata.block.Notifications
import com.bosch.tt.icomdata.block.StringValue
import com.bosch.tt.icomdata.block.SystemInfo
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener
import com.bosch.tt.icomdata.block.listeners.NotificationsListener
import com.bosch.tt.icomdata.block.listeners.StringValueListener
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener
import com.bosch.tt.icomdata.util.TimeUtils

import java.text.ParseException
import java.util.Calendar
import java.util.Date

import requests.TypedResultCallback

/**
 * One class for several small callbacks of the app, told apart by kind: the adapter's block
 * listeners (12 string value as date, 13 system info, 14 notifications, 15 array data) and the
 * level lists of switch program reads (28 into a StringHolder, others into a PathListResult), the
 * start and end of an active holiday mode (25, 26), and the holder of the scheduled holiday mode
 * reads (27).
 */
class Dispatcher<A, B> :
    StringValueListener,
    SystemInfoListener,
    NotificationsListener,
    ArrayDataListener,
    DualCallback<A, B> {

    /**
     * Read only by onError and onResult; the block-listener onSuccess overloads ignore it and act
     * by which overload the adapter calls.
     */
    val kind: Int
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Leaves both targets null, so they must be assigned before any answer arrives.
     */
    constructor(kind: Int) : super() {
        this.kind = kind
    }

    /** A holder of the given object, such as a dial's refresh callback beside its timer. */
    constructor(primary: Any?) : this(0) {
        // Kind 0 falls through to the else branches of onError and onResult.
        this.primary = primary
    }

    constructor(kind: Int, a: Any?, b: Any?) : this(kind) {
        primary = a
        secondary = b
    }

    /**
     * The order is crossed: obj becomes secondary and a becomes primary.
     */
    constructor(obj: Any?, a: Any?, kind: Int, flag: Boolean) : this(kind) {
        secondary = obj
        primary = a
    }

    override fun onError(requestId: String?, message: Message?) {
        when (kind) {
            // Kinds 12, 13 and every other kind except 14 report the error the same way, through a
            // TypedResultCallback.
            12 -> IComDataCommunicationAdapter.handleErrorResponse(
                secondary as IComDataCommunicationAdapter,
                requestId,
                primary as TypedResultCallback
            )

            13 -> IComDataCommunicationAdapter.handleErrorResponse(
                secondary as IComDataCommunicationAdapter,
                requestId,
                primary as TypedResultCallback
            )

            14 -> {
                val adapter = secondary as IComDataCommunicationAdapter
                IComDataCommunicationAdapter.handleErrorResponse(adapter, requestId, primary as ResultMapperCallback)
                // Decrementing here as well as in the notifications onSuccess lowers the adapter's
                // ongoing-request count on both outcomes.
                adapter.decrementOngoingRequests()
            }

            else -> IComDataCommunicationAdapter.handleErrorResponse(
                secondary as IComDataCommunicationAdapter,
                requestId,
                primary as TypedResultCallback
            )
        }
    }

    override fun onResult(error: Error?, first: A, second: B) {
        when (kind) {
            25 -> {
                val startDate = first as Calendar?
                val endDate = second as Calendar?
                val holidayMode = primary as HolidayMode
                // The dates are written only on success, but the callback runs either way, so on
                // error it gets the holiday mode with its previous dates.
                if (error == null) {
                    holidayMode.setStartDate(startDate)
                    holidayMode.setEndDate(endDate)
                }
                (secondary as ActiveHolidayCallback).callback.onResult(error, holidayMode)
            }

            26 -> {
                val startDate = first as Calendar?
                val endDate = second as Calendar?
                val service = secondary as ActiveHolidayCallback
                if (error == null) {
                    // Completion is not reported here: the date-time answer goes to a
                    // ResponseHandler built from this dispatcher, both dates and 2, while an error
                    // ends at once with a null result.
                    service.service.getDateTime(service.requestTag, ResponseHandler(this, startDate, endDate, 2) as Callback<Date>)
                } else {
                    service.callback.onResult(error, null)
                }
            }

            // The names are kept unchanged on error, but countDown still runs so the waiter is
            // never left blocked.
            28 -> {
                val list = first as List<Nothing>?
                if (error == null) {
                    (primary as StringHolder).names = list
                }
                (secondary as AsyncAwait<*>).countDown()
            }

            else -> {
                // Unlike kind 28, the names are replaced even when error is set, possibly with
                // null.
                val list = first as List<Nothing>?
                (primary as PathListResult).names = list
                (secondary as AsyncAwait<*>).countDown()
            }
        }
    }

    /**
     * Kind 5: the answer of the registration check made before a token change, handed to
     * ResultDispatcher kind 1 with this dispatcher's token info and registration callback.
     */
    fun registerGatewayDevice(error: ApiErrorWrapper?, registered: Boolean?) {
        // A null wrapper stays a null error, so success passes through unchanged; otherwise its
        // message becomes an Error of type G_ALARM_ERROR.
        ResultDispatcher(this, 1).onResult(error?.let { Error(it.message, ErrorType.G_ALARM_ERROR) }, registered)
    }

    override fun onSuccess(requestId: String?, message: Message?, info: SystemInfo?) {
        (primary as TypedResultCallback).onResult(null, info)
    }

    override fun onSuccess(requestId: String?, message: Message?, notifications: Notifications?) {
        (primary as ResultMapperCallback).onResult(null, notifications)
        (secondary as IComDataCommunicationAdapter).decrementOngoingRequests()
    }

    override fun onSuccess(requestId: String?, message: Message?, values: ArrayData?) {
        (primary as TypedResultCallback).onResult(null, values)
    }

    /**
     * The string is parsed into a Date before delivery, so this is the date-reading path of kind
     * 12.
     */
    override fun onSuccess(requestId: String?, message: Message?, value: StringValue) {
        val callback = primary as TypedResultCallback
        try {
            callback.onResult(null, TimeUtils.getDateFromString(value.value))
        } catch (e: ParseException) {
            // A parse failure is not rethrown but reported as a conversion ApiError with code 500
            // and the request id, with a null result.
            callback.onResult(ApiError(e.message, ErrorType.CONVERSION_ERROR, 500, requestId), null)
        }
    }
}
