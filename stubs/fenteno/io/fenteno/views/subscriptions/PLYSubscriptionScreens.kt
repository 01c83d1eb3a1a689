// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the SDK's subscription list, detail and
// cancellation screens. There is no store here, so no subscription is shown: the option clicks and the detail
// screen's actions do nothing, a touch is not consumed and window insets are passed on as they are.
package io.fenteno.views.subscriptions

import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYProduct
import io.fenteno.models.PLYSubscription

class PLYSubscriptionsFragment {
    companion object {
        @JvmStatic
        fun applyToolbarInsets(toolbar: Toolbar, view: View, insets: WindowInsets): WindowInsets = insets

        @JvmStatic
        fun applyRecyclerViewInsets(recyclerView: RecyclerView, view: View, insets: WindowInsets): WindowInsets = insets
    }
}

class PLYSubscriptionDetailFragment {
    companion object {
        @JvmStatic
        fun performFirstAction(fragment: PLYSubscriptionDetailFragment): Any = Unit

        @JvmStatic
        fun performSecondAction(fragment: PLYSubscriptionDetailFragment): Any = Unit

        @JvmStatic
        fun performThirdAction(fragment: PLYSubscriptionDetailFragment): Any = Unit

        @JvmStatic
        fun performFourthAction(fragment: PLYSubscriptionDetailFragment): Any = Unit

        @JvmStatic
        fun performFifthAction(fragment: PLYSubscriptionDetailFragment): Any = Unit

        @JvmStatic
        fun performSixthAction(fragment: PLYSubscriptionDetailFragment): Any = Unit

        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets = insets

        @JvmStatic
        fun onViewTouched(event: MotionEvent, view: View): Boolean = false
    }
}

class PLYSubscriptionCancellationFragment {
    companion object {
        @JvmStatic
        fun onFirstOptionClick(fragment: PLYSubscriptionCancellationFragment, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onSecondOptionClick(fragment: PLYSubscriptionCancellationFragment, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onThirdOptionClick(fragment: PLYSubscriptionCancellationFragment, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onFourthOptionClick(fragment: PLYSubscriptionCancellationFragment, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onFifthOptionClick(fragment: PLYSubscriptionCancellationFragment, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onSixthOptionClick(fragment: PLYSubscriptionCancellationFragment, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onSeventhOptionClick(fragment: PLYSubscriptionCancellationFragment, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}
    }
}

class PLYSubscriptionCancellationView {
    companion object {
        @JvmStatic
        fun onFirstOptionClick(cancellationView: PLYSubscriptionCancellationView, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onSecondOptionClick(cancellationView: PLYSubscriptionCancellationView, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onThirdOptionClick(cancellationView: PLYSubscriptionCancellationView, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onFourthOptionClick(cancellationView: PLYSubscriptionCancellationView, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onFifthOptionClick(cancellationView: PLYSubscriptionCancellationView, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onSixthOptionClick(cancellationView: PLYSubscriptionCancellationView, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}

        @JvmStatic
        fun onSeventhOptionClick(cancellationView: PLYSubscriptionCancellationView, product: PLYProduct, plan: PLYPlan, subscription: PLYSubscription, textView: TextView, view: View) {}
    }
}
