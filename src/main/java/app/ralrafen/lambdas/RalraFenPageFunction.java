package app.ralrafen.lambdas;

import ch.blick.news.news.data.ralrafen.RalraFen;
import ch.blick.news.news.data.ralrafen.RalraFenPage;
import ch.blick.news.news.data.ralrafen.RalraFenPageRepository;

import kotlin.jvm.functions.Function1;

/** Function adapter that dispatches RalraFen pages to RalraFenPageRepository by kind. */
public final class RalraFenPageFunction implements Function1 {

    public final int kind;
    public final RalraFenPageRepository repository;
    public final RalraFen ralraFen;

    public RalraFenPageFunction(RalraFenPageRepository repository, RalraFen ralraFen, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.ralraFen = ralraFen;
    }

    /**
     * Both kinds cast arg to RalraFenPage and use the stored repository and ralraFen. kind 0 maps it
     * as a page response, and every other kind maps it as a page.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                RalraFenPage response = (RalraFenPage) arg;
                return RalraFenPageRepository.mapPageResponse(repository, ralraFen, response);
            default:
                RalraFenPage page = (RalraFenPage) arg;
                return RalraFenPageRepository.mapPage(repository, ralraFen, page);
        }
    }
}
