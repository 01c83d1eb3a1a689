/*
 * Shows a single add button as a one-item RecyclerView list. Each holder it creates gets the same
 * event subject, so button presses reach that subject's subscribers. Nothing depends on position,
 * so binding does nothing.
 */
package ch.blick.news.topic.ui.followed.addButton

import app.util.GeneralUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import io.reactivex.subjects.Subject
import android.view.View
import android.view.ViewGroup

class TopicFollowedAddButtonAdapter(
    private val eventSubject: Subject<in TopicFollowedAddButtonClickEvent>
) : RecyclerView.Adapter<TopicFollowedAddButtonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicFollowedAddButtonViewHolder {
        val materialButton = parent.createButtonView()
        return TopicFollowedAddButtonViewHolder(eventSubject, materialButton)
    }

    override fun onBindViewHolder(holder: TopicFollowedAddButtonViewHolder, position: Int) {
        // not needed
    }

    private fun ViewGroup.createButtonView(): View {
        // A null inflation result becomes a NullPointerException, and a layout root that is not a
        // MaterialButton fails the cast.
        val view = GeneralUtils.inflateLayout(this, R.layout.topic_followed_add_button, this, false)
            ?: throw NullPointerException("rootView")
        return view as MaterialButton
    }

    override fun getItemCount() = 1
}
