/*
 * Checked exception that carries only a message and no cause.
 */
package app.tasks;

public final class ResultException extends Exception {
    public ResultException(String s) {
        super(s);
    }
}
