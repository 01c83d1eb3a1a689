package app.logging;

/*
 * Exposes the getClassContext() method as public.
 */
public final class CallerResolver extends SecurityManager {

    /**
     * Returns the classes on the current call stack, with the currently executing method's class
     * first.
     */
    @Override
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
}
