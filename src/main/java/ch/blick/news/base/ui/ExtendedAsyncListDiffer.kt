/*
 * Keeps a RecyclerView adapter's list in step with lists passed to submitList. The same list does
 * nothing, null removes every row, and a first list inserts all rows at once; these paths run
 * right away. Any other change is diffed on the config's background executor, and the result is
 * posted back through a main-looper Handler. The result is applied only if generation has not
 * moved since. setSubmittedList swaps the state with no adapter notification.
 */
package ch.blick.news.base.ui

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.orZero
import java.util.concurrent.Executor

class ExtendedAsyncListDiffer<T> {
    private val updateCallback: ListUpdateCallback
    private val config: AsyncDifferConfig<T>
    private val mainThreadExecutor: Executor by lazy { MainThreadExecutor() }

    /**
     * Bumped by each submitList call; a background diff keeps its own value and is dropped if this
     * has moved on.
     */
    private var generation = 0
    private var submittedList: List<T>? = null

    constructor(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, diffCallback: DiffUtil.ItemCallback<T>) {
        this.updateCallback = AdapterListUpdateCallback(adapter)
        this.config = AsyncDifferConfig.Builder<T>(diffCallback).build()
    }

    /**
     * Snapshot of submittedList taken with toList(), so later edits to the caller's list don't
     * reach what the adapter reads.
     */
    var currentList: List<T> = listOf()
        private set

    private fun createDiffUtilCallback(newList: List<T>, oldList: List<T>): DiffUtil.Callback {
        return object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size
            override fun getNewListSize(): Int = newList.size
            /**
             * Two nulls count as the same item and a null paired with a non-null as different;
             * only non-null pairs reach the item callback.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                if (oldItem != null && newItem != null) {
                    return config.diffCallback.areItemsTheSame(oldItem, newItem)
                }
                return oldItem == null && newItem == null
            }
            /**
             * DiffUtil asks about contents only for pairs already judged the same item, so a mixed
             * null pair is treated as impossible here.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                if (oldItem != null && newItem != null) {
                    return config.diffCallback.areContentsTheSame(oldItem, newItem)
                }
                if (oldItem == null && newItem == null) {
                    return true
                } else {
                    throw AssertionError()
                }
            }
        }
    }

    fun submitList(newList: List<T>?) {
        // Example: A is shown and B, at generation 2, starts a diff. Submitting A again makes
        // generation 3 and returns early, so B's result fails the check and A stays.
        val runGeneration = ++generation
        if (newList == submittedList) {
            // nothing to do (Note - still had to inc generation since may have ongoing work)
            return
        }
        val previousList = submittedList
        if (newList == null) {
            val countRemoved = submittedList?.size.orZero()
            submittedList = null
            currentList = listOf()
            updateCallback.onRemoved(0, countRemoved)
            return
        }
        // Nothing shown before, so there is nothing to diff and every row is inserted.
        if (previousList == null) {
            submittedList = newList
            currentList = newList.toList()
            updateCallback.onInserted(0, newList.size)
            return
        }
        config.backgroundThreadExecutor.execute {
            val result = DiffUtil.calculateDiff(createDiffUtilCallback(newList, previousList))
            mainThreadExecutor.execute {
                // apply only if no newer list was submitted in the meantime
                if (generation == runGeneration) {
                    submittedList = newList
                    currentList = newList.toList()
                    result.dispatchUpdatesTo(updateCallback)
                }
            }
        }
    }

    /**
     * Leaves generation unchanged, so a diff already in flight still applies afterwards and
     * replaces this list.
     */
    fun setSubmittedList(newList: List<T>?) {
        submittedList = newList
        currentList = newList?.toList() ?: listOf()
    }

    // Posts commands to the main thread
    class MainThreadExecutor : Executor {

        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
