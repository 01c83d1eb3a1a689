/*
 * Runs one of three InitializeCmpUseCase steps as an RxJava Action, chosen by the kind fixed at
 * construction: 0 starts the CMP initialize action, 1 marks initialization as succeeded, and any
 * other kind sets user consent.
 */
package actions;

import ch.blick.news.core.cmp.blu.usecase.InitializeCmpUseCase;

import io.reactivex.functions.Action;

public final class InitializeCmpAction implements Action {

    public final int kind;
    public final InitializeCmpUseCase useCase;

    public InitializeCmpAction(InitializeCmpUseCase initializeCmpUseCase, int i) {
        this.kind = i;
        this.useCase = initializeCmpUseCase;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.kind;
        InitializeCmpUseCase initializeCmpUseCase = this.useCase;
        // Kind 2, negative kinds and any kind above 1 all reach the default branch.
        switch (i) {
            case 0:
                InitializeCmpUseCase.runInitializeCmpAction(initializeCmpUseCase);
                break;
            case 1:
                InitializeCmpUseCase.runMarkInitSucceededAction(initializeCmpUseCase);
                break;
            default:
                InitializeCmpUseCase.runSetUserConsentAction(initializeCmpUseCase);
                break;
        }
    }
}
