/*
 * Defers handing one PublishSubject to a static provider in the news article, news container or
 * news module until invoke is called. The serialNumber picks one of four provider methods, and
 * invoke passes back whatever that method returns.
 */
package app.lornerio;

import ch.blick.news.news.article.di.NewsArticleModuleKt;
import ch.blick.news.news.container.di.NewsContainerModuleKt;
import ch.blick.news.news.di.NewsModuleKt;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function0;

public final class SubjectProvider implements Function0 {

    public final int serialNumber;
    /**
     * Every call on the same instance passes this same subject to the chosen provider.
     */
    public final PublishSubject subject;

    public SubjectProvider(PublishSubject subject, int serialNumber) {
        this.serialNumber = serialNumber;
        this.subject = subject;
    }

    @Override
    public final Object invoke() {
        // 0 goes to the article module and 1 to the container module. 2 uses the first news module
        // provider, and 3 or any other value uses the second.
        switch (serialNumber) {
            case 0:
                return NewsArticleModuleKt.provideSubject(subject);
            case 1:
                return NewsContainerModuleKt.provideSubject(subject);
            case 2:
                return NewsModuleKt.provideFirstSubject(subject);
            default:
                return NewsModuleKt.provideSecondSubject(subject);
        }
    }
}
