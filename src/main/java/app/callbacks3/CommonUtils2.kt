/*
 * Static helpers in a companion object, each a small standalone step: closing an executor or typed
 * array, appending values to a caller-supplied StringBuilder, null-checked access to lengths and
 * iterators, arithmetic on unsigned and range values, and thin wrappers over Moshi, Firebase
 * encoders and performance metrics, property reflection and an image loader. They share no state
 * and need no particular call order. The StringBuilder helpers change the builder they are given,
 * so a caller can chain several on one builder and read the text at the end.
 */
package app.callbacks3

import android.content.res.TypedArray
import android.widget.ImageView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlinx.serialization.json.JsonElement
import okio.Path

abstract class CommonUtils2 {
    companion object {

        /**
         * Closes the given resource: executors are shut down and awaited,
         * typed arrays are recycled, anything else is rejected.
         */
        @JvmStatic
        fun closeResource(closeable: AutoCloseable?) {
            // Any non-null argument is closed by the first branch and the method returns; a null
            // argument fails every type check below and ends at the IllegalArgumentException.
            val resource: Any? = closeable
            if (resource is AutoCloseable) {
                resource.close()
                return
            }
            if (resource is ExecutorService) {
                val service = resource
                // The ForkJoinPool common pool is left running; only other executors are shut down
                // and awaited.
                if (service !== ForkJoinPool.commonPool()) {
                    var terminated = service.isTerminated
                    if (!terminated) {
                        // shutdown stops new tasks but lets queued ones finish; the loop then
                        // waits in one-day slices until awaitTermination reports true, so it can
                        // block for as long as tasks keep running.
                        service.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // The first interrupt triggers shutdownNow, which cancels running
                                // and queued tasks, and the loop keeps waiting; later interrupts
                                // are absorbed without further action.
                                if (!interrupted) {
                                    service.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        // The catch consumed the interrupt, so the thread's interrupt flag is set
                        // again before returning, letting callers still observe it.
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
                return
            }
            if (resource !is TypedArray) {
                throw IllegalArgumentException()
            }
            // After recycle the TypedArray must not be read again.
            resource.recycle()
        }

        @JvmStatic
        fun appendTypeNames(type: Class<*>, builder: StringBuilder, separator: String?, element: JsonElement, suffix: String?) {
            builder.append(type.kotlin.simpleName)
            builder.append(separator)
            // The second name comes from the runtime class of element, so a subclass contributes
            // its own name rather than JsonElement; a null simpleName is appended as the text
            // null.
            builder.append(element::class.simpleName)
            builder.append(suffix)
        }

        @JvmStatic
        fun appendFlagAndStrings(builder: StringBuilder, flag: Boolean, first: String?, second: String?, third: String?) {
            // A Boolean appends as true or false and a null string as the text null, so (true,
            // "a", null, "c") adds trueanullc.
            builder.append(flag)
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun appendTwoFlags(builder: StringBuilder, flag: Boolean, first: String?, otherFlag: Boolean, second: String?) {
            builder.append(flag)
            builder.append(first)
            builder.append(otherFlag)
            builder.append(second)
        }

        @JvmStatic
        fun checkedLength(sequence: CharSequence?, sequenceName: String, function: Function1<*, *>?, functionName: String): Int {
            // Each check throws with the given name in its message when the value is null;
            // function takes part only in this check, and the result is the sequence's length.
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence!!.length
        }

        @JvmStatic
        fun addToUInt(value: UInt?, increment: Int): UInt {
            // toInt reinterprets the bits and the sum wraps on overflow before converting back, so
            // 4294967295u plus 1 gives 0u and 3u plus -5 gives 4294967294u; a null value throws at
            // the !!.
            return (value!!.toInt() + increment).toUInt()
        }

        @JvmStatic
        fun endPlus(range: IntRange, offset: Int): Int {
            // For 1..5 with offset 2 the result is 7; for an empty range such as 5..1 endInclusive
            // is still 1, giving 3. Int overflow wraps.
            return range.endInclusive + offset
        }

        @JvmStatic
        fun buildProtobufField(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
            // The built protobuf annotation is attached to the descriptor as a property, and the
            // builder is finished in the same expression.
            return builder.withProperty(protobuf.build()).build()
        }

        @JvmStatic
        fun adapterFor(moshi: Moshi, type: Class<*>, fieldName: String?, expressionName: String): JsonAdapter<*> {
            // No qualifier annotations are passed, so the plain adapter for type is looked up; the
            // following check throws, naming expressionName, if the result is null.
            val adapter = moshi.adapter<Any>(type, emptySet(), fieldName)
            Intrinsics.checkNotNullExpressionValue(adapter, expressionName)
            return adapter
        }

        @JvmStatic
        fun invokeWithCharAt(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? {
            // Bounds are not checked here; an index outside the sequence throws from the lookup
            // before function runs. The unsigned-array variants below behave the same way.
            return function(sequence[index])
        }

        @JvmStatic
        fun invokeWithUByteAt(array: UByteArray, index: Int, function: (UByte) -> Any?): Any? {
            return function(array[index])
        }

        @JvmStatic
        fun invokeWithUIntAt(array: UIntArray, index: Int, function: (UInt) -> Any?): Any? {
            return function(array[index])
        }

        @JvmStatic
        fun invokeWithULongAt(array: ULongArray, index: Int, function: (ULong) -> Any?): Any? {
            return function(array[index])
        }

        @JvmStatic
        fun invokeWithUShortAt(array: UShortArray, index: Int, function: (UShort) -> Any?): Any? {
            return function(array[index])
        }

        @JvmStatic
        fun newStringWithCapacity(capacity: Int, value: String?, expressionName: String): String {
            // capacity only presizes the buffer and never truncates, and a null value is appended
            // as the text null, so (0, null) returns "null".
            val result = StringBuilder(capacity).append(value).toString()
            Intrinsics.checkNotNullExpressionValue(result, expressionName)
            return result
        }

        @JvmStatic
        fun appendFlag(suffix: String?, builder: StringBuilder, flag: Boolean): String {
            builder.append(flag)
            builder.append(suffix)
            // The returned string holds the whole builder, including any text it held before this
            // call, and the builder keeps the appended text.
            return builder.toString()
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, c: Char): String {
            builder.append(value)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun appendList(builder: StringBuilder, list: List<*>?, suffix: String?): String {
            // The list is appended through its toString, giving [1, 2] for a standard two-element
            // list, or the text null when list is null.
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun prefixPath(path: Path?, prefix: String): String {
            // A non-null Path is appended through its toString after the prefix; a null one
            // appends as the text null.
            return StringBuilder(prefix).append(path).toString()
        }

        @JvmStatic
        fun formatCopy(args: Array<Any?>, count: Int, format: String, expressionName: String): String {
            // Arrays.copyOf keeps the first count arguments and pads with nulls if count exceeds
            // the array size, so with args [a, b, c] and count 2 the format sees only a and b. A
            // negative count throws NegativeArraySizeException, and formatting uses the default
            // locale.
            val result = String.format(format, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(result, expressionName)
            return result
        }

        @JvmStatic
        fun newStringBuilder(first: String, second: String?, third: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun putNewList(key: Any?, map: MutableMap<Any?, Any?>): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            // put replaces any value already under key, so a second call with the same key drops
            // the first list; the returned list is the instance now stored in the map, so filling
            // it fills the map entry.
            map.put(key, list)
            return list
        }

        @JvmStatic
        fun putNewListInto(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            // On a LinkedHashMap a new key is placed at the end of iteration order, while
            // replacing an existing key keeps its position.
            map.put(key, list)
            return list
        }

        @JvmStatic
        fun checkedIterator(iterable: Iterable<*>?, iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            Intrinsics.checkNotNullParameter(function, functionName)
            // The iterable is null-checked and then iterated; function takes part only in the null
            // check.
            return iterable!!.iterator()
        }

        @JvmStatic
        fun checkedSequenceIterator(sequence: Sequence<*>?, sequenceName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence!!.iterator()
        }

        @JvmStatic
        fun readEmptySet(reader: JsonReader?, readerName: String): Set<*> {
            Intrinsics.checkNotNullParameter(reader, readerName)
            val set = emptySet<Any?>()
            // beginObject consumes the opening brace and leaves the reader inside the object, or
            // throws if the next token is not an object; the returned set is always empty.
            reader!!.beginObject()
            return set
        }

        @JvmStatic
        fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
            // The reference is built from owner, name, JVM signature and flags, then passed
            // through Reflection so the installed reflection factory can supply the
            // KMutableProperty1.
            return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun loadImage(source: ImageSource, placeholderRes: Int, errorRes: Int, extensions: ImageViewExtensions, view: ImageView) {
            // Placeholder and error resource IDs are set before build(), because the request is
            // built once and handed to load, which is reachable only inside with(extensions).
            val builder = ImageRequest.Builder(source)
            builder.setPlaceholderResId(placeholderRes)
            builder.setErrorResId(errorRes)
            with(extensions) { view.load(builder.build()) }
        }

        @JvmStatic
        fun stopTimer(timer: Timer, builder: NetworkRequestMetricBuilder, metricBuilder: NetworkRequestMetricBuilder) {
            // The completion time comes from the timer's elapsed microseconds and is set on
            // builder, while logError is called on metricBuilder, which may be a different
            // instance.
            builder.setTimeToResponseCompletedMicros(timer.getDurationMicros())
            NetworkRequestMetricBuilderUtil.logError(metricBuilder)
        }
    }
}
