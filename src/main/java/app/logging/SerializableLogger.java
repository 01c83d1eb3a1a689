package app.logging;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SerializableLogger implements Logger, Serializable {

    private static final long serialVersionUID = 7535258609338176893L;

    @Override
    public String getName() {
        return null;
    }

    /*
     * Replaces a deserialized instance with the logger registered under the same name.
     */
    public Object readResolve() throws ObjectStreamException {
        // The lookup uses getName(), so the result depends on that name matching a registered
        // logger.
        return LoggerFactory.getLogger(getName());
    }
}
