/*
 * Captures a PublishSubject, a page repository and a string key, then on each invoke passes all
 * three, in that order, to one of two NewsModuleKt functions chosen by the index. Nothing is
 * computed here: the captured values go through as they are on every call.
 */
package t7;

import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.interfaces.NewsPageRepository;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function0;

// Supplier that picks its factory function by index.
public final class NewsSubjectProvider implements Function0 {
    public final String key;
    public final int index;
    public final NewsPageRepository repository;
    public final PublishSubject subject;

    /**
     * The index comes last among the constructor arguments, after the subject, repository and key.
     */
    public NewsSubjectProvider(PublishSubject publishSubject, NewsPageRepository newsPageRepository, String str, int i) {
        this.index = i;
        this.subject = publishSubject;
        this.repository = newsPageRepository;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                PublishSubject publishSubject = this.subject;
                return NewsModuleKt.subjectPageStringParams(publishSubject, this.repository, this.key);
            // Every index except 0, negative values included, selects subjectPageParams.
            default:
                PublishSubject publishSubject2 = this.subject;
                return NewsModuleKt.subjectPageParams(publishSubject2, this.repository, this.key);
        }
    }
}
