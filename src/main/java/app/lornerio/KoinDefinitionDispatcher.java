/*
 * Packs many two-argument callbacks into one Function2 type. The serialNumber, set once, picks a
 * static target. Invoke casts both untyped arguments to that target's parameter types and returns
 * the target's result. Numbers 0 to 20 and 24 to 28 go to the define methods of the news article,
 * sport data, search, debug and topic data module classes with a Koin Scope and ParametersHolder.
 * Numbers 21 to 23 and the default branch call other targets. If an argument has the wrong type
 * for the chosen number, the cast throws ClassCastException before the target runs.
 */
package app.lornerio;

import ch.blick.news.debug.di.DebugModuleKt;
import ch.blick.news.debug.domain.LogcatRecorder;
import ch.blick.news.news.article.di.NewsArticleModuleKt;
import ch.blick.news.news.search.di.SearchModuleKt;
import ch.blick.news.sport.data.di.SportDataModuleKt;
import ch.blick.news.topicData.di.TopicDataModuleKt;

import java.io.BufferedReader;
import java.io.FileOutputStream;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinDefinitionDispatcher implements Function2 {

    /**
     * Ranges are 0–5 NewsArticleModuleKt, 6–13 SportDataModuleKt, 14–18 SearchModuleKt, 19–20
     * DebugModuleKt and 24–28 TopicDataModuleKt, with 21–23 mapped one by one below. Any value
     * outside 0–28 reaches the default branch.
     */
    public final int serialNumber;

    public KoinDefinitionDispatcher(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Within each module block the define methods follow the index in order. For example, 9 is
        // 6 + 3 and so reaches SportDataModuleKt.defineFourth, while 16 is 14 + 2 and reaches
        // SearchModuleKt.defineThird.
        switch (serialNumber) {
            case 0:
                return NewsArticleModuleKt.defineFirst((Scope) o, (ParametersHolder) o2);
            case 1:
                return NewsArticleModuleKt.defineSecond((Scope) o, (ParametersHolder) o2);
            case 2:
                return NewsArticleModuleKt.defineThird((Scope) o, (ParametersHolder) o2);
            case 3:
                return NewsArticleModuleKt.defineFourth((Scope) o, (ParametersHolder) o2);
            case 4:
                return NewsArticleModuleKt.defineFifth((Scope) o, (ParametersHolder) o2);
            case 5:
                return NewsArticleModuleKt.defineSixth((Scope) o, (ParametersHolder) o2);
            case 6:
                return SportDataModuleKt.defineFirst((Scope) o, (ParametersHolder) o2);
            case 7:
                return SportDataModuleKt.defineSecond((Scope) o, (ParametersHolder) o2);
            case 8:
                return SportDataModuleKt.defineThird((Scope) o, (ParametersHolder) o2);
            case 9:
                return SportDataModuleKt.defineFourth((Scope) o, (ParametersHolder) o2);
            case 10:
                return SportDataModuleKt.defineFifth((Scope) o, (ParametersHolder) o2);
            case 11:
                return SportDataModuleKt.defineSixth((Scope) o, (ParametersHolder) o2);
            case 12:
                return SportDataModuleKt.defineSeventh((Scope) o, (ParametersHolder) o2);
            case 13:
                return SportDataModuleKt.defineEighth((Scope) o, (ParametersHolder) o2);
            case 14:
                return SearchModuleKt.defineFirst((Scope) o, (ParametersHolder) o2);
            case 15:
                return SearchModuleKt.defineSecond((Scope) o, (ParametersHolder) o2);
            case 16:
                return SearchModuleKt.defineThird((Scope) o, (ParametersHolder) o2);
            case 17:
                return SearchModuleKt.defineFourth((Scope) o, (ParametersHolder) o2);
            case 18:
                return SearchModuleKt.defineFifth((Scope) o, (ParametersHolder) o2);
            case 19:
                return DebugModuleKt.defineFirst((Scope) o, (ParametersHolder) o2);
            case 20:
                return DebugModuleKt.defineSecond((Scope) o, (ParametersHolder) o2);
            case 21:
                // The first argument must be the FileOutputStream and the second the
                // BufferedReader. Swapping them fails the cast on the first argument before any
                // copying starts.
                return LogcatRecorder.copyReaderToFile((FileOutputStream) o, (BufferedReader) o2);
            case 22:
                // The Boolean cast lets a null first argument through unchanged, while any
                // non-Boolean object throws here.
                return CoroutineContextKt.c((Boolean) o, (CoroutineContext.Element) o2);
            case 23:
                return CoroutineContextKt.b((CoroutineContext) o, (CoroutineContext.Element) o2);
            case 24:
                return TopicDataModuleKt.defineFirst((Scope) o, (ParametersHolder) o2);
            case 25:
                return TopicDataModuleKt.defineSecond((Scope) o, (ParametersHolder) o2);
            case 26:
                return TopicDataModuleKt.defineThird((Scope) o, (ParametersHolder) o2);
            case 27:
                return TopicDataModuleKt.defineFourth((Scope) o, (ParametersHolder) o2);
            case 28:
                return TopicDataModuleKt.defineFifth((Scope) o, (ParametersHolder) o2);
            default:
                // Both arguments reach ConcurrentWeakMap.a without a cast, so for values above 28
                // or below 0 no ClassCastException can arise in this class.
                return ConcurrentWeakMap.a(o, o2);
        }
    }
}
