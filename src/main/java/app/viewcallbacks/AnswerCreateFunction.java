/*
 * Routes Function1 callbacks from an answer-creation view holder to its static handlers: kind 0
 * passes a clicked FAQ link String, kind 1 passes the submit View, and every other kind passes the
 * changed text String. The argument is cast before the call, so a mismatched type throws
 * ClassCastException.
 */
package app.viewcallbacks;

import android.view.View;

import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewHolder;

import kotlin.jvm.functions.Function1;

public final class AnswerCreateFunction implements Function1 {
    public final AnswerCreateViewHolder holder;
    public final int kind;

    public AnswerCreateFunction(AnswerCreateViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0: return AnswerCreateViewHolder.onFaqLinkClickedStatic(holder, (String) p0);
            case 1: return AnswerCreateViewHolder.onSubmitClickedStatic(holder, (View) p0);
            default: return AnswerCreateViewHolder.onTextChangedStatic(holder, (String) p0);
        }
    }
}
