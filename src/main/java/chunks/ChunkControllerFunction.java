/*
 * Wraps a ChunkController as a one-argument Kotlin function whose branch is fixed at construction:
 * the argument is treated as a List and passed with the stored controller to
 * ChunkController.processChunks when caseId is 0, or to ChunkController.handleChunks for any other
 * value.
 */
package chunks;

import ch.blick.news.news.blu.controller.chunk.ChunkController;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChunkControllerFunction implements Function1 {
    public final int caseId;
    public final ChunkController controller;

    public ChunkControllerFunction(ChunkController chunkController, int caseId) {
        this.caseId = caseId;
        this.controller = chunkController;
    }

    // Dispatches to the controller lambda selected by caseId.
    @Override
    public final Object invoke(Object o) {
        int caseId = this.caseId;
        ChunkController controller = this.controller;
        // The cast runs before the switch, so a non-List argument throws ClassCastException
        // whichever branch caseId picks; null passes the cast unchanged.
        List list = (List) o;
        switch (caseId) {
            case 0:
                return ChunkController.processChunks(controller, list);
            default:
                return ChunkController.handleChunks(controller, list);
        }
    }
}
