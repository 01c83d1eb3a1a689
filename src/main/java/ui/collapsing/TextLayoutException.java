/*
 * An abstract checked exception type that declares no members of its own.
 */
package ui.collapsing;

public abstract class TextLayoutException extends Exception {}
