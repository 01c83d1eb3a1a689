/*
 * Callable that picks one of four jobs by kind and returns that job's result. The jobs are
 * collecting rows from a Processor's WorkDatabase for a work spec id, submitting a wrapped
 * callable to a background executor, creating a temporary log file, and consuming an article
 * sharing code. The constructor takes the first argument before kind, then the second and third.
 */
package app.dispatch4;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;

import app.concurrent.BackgroundExecutor;
import app.config.ConfigBundle;
import app.tasks.DispatchTask;

import ch.blick.news.debug.domain.ExportLogcatToFileUseCase;
import ch.blick.news.news.article.data.ArticlePage;
import ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ResultCallable(Object obj, int kind, Object obj2, Object obj3) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object call() throws ArticleConsumeSharingCodeUseCase.ArticleIdIsMissingException,
            ArticleConsumeSharingCodeUseCase.PlusSharingCodeInNotPresentException, FileNotFoundException {
        switch (this.kind) {
            case 0: {
                Processor processor = (Processor) this.first;
                ArrayList list = (ArrayList) this.second;
                String workSpecId = (String) this.third;
                WorkDatabase workDatabase = processor.e;
                // Kind 0 changes the caller's list: it appends what J().a returns for the id, then
                // returns I().h for the same id. The list passed in must therefore be a mutable
                // ArrayList.
                list.addAll(workDatabase.J().a(workSpecId));
                return workDatabase.I().h(workSpecId);
            }
            case 1: {
                BackgroundExecutor backgroundExecutor = (BackgroundExecutor) this.first;
                Callable callable = (Callable) this.second;
                ConfigBundle configBundle = (ConfigBundle) this.third;
                // Kind 1 returns the Future from submit, not the callable's value. The callable
                // runs wrapped in a kind 24 DispatchTask together with the config bundle.
                return backgroundExecutor.executorService.submit(new DispatchTask(24, callable, configBundle));
            }
            case 2:
                return ExportLogcatToFileUseCase.createTempLog((ContentResolver) this.first, (Uri) this.second, (BufferedReader) this.third);
            // Every kind other than 0, 1 or 2 consumes a sharing code for the given article page
            // and string.
            default:
                return ArticleConsumeSharingCodeUseCase.consumeSharingCode((ArticleConsumeSharingCodeUseCase) this.first,
                        (ArticlePage) this.second, (String) this.third);
        }
    }
}
