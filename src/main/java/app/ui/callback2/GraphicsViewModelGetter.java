/*
 * Defers reading one of four subjects of a GraphicsViewModel until invoke. Kind 0 gives captions,
 * 1 headline, 2 name-and-function, and any other value the source subject. Each is fetched through
 * a static accessor on every call.
 */
package app.ui.callback2;

import ch.blick.news.seldato.ui.graphics.GraphicsViewModel;

import kotlin.jvm.functions.Function0;

public final class GraphicsViewModelGetter implements Function0 {
    public final int kind;
    public final GraphicsViewModel model;

    public GraphicsViewModelGetter(GraphicsViewModel graphicsViewModel, int i) {
        this.kind = i;
        this.model = graphicsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GraphicsViewModel.captionsSubjectFor(this.model);
            case 1:
                return GraphicsViewModel.headlineSubjectFor(this.model);
            case 2:
                return GraphicsViewModel.nameAndFunctionSubjectFor(this.model);
            default:
                return GraphicsViewModel.sourceSubjectFor(this.model);
        }
    }
}
