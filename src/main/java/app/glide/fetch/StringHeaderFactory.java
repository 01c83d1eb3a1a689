/*
 * Supplies a fixed string to Glide as a lazy header value. Equality and hash code depend only on
 * that string, so two factories holding equal strings are interchangeable as map keys.
 */
package app.glide.fetch;

import com.bumptech.glide.load.model.LazyHeaderFactory;

/**
 * Header factory that always returns a fixed value.
 */
public final class StringHeaderFactory implements LazyHeaderFactory {

    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }

    @Override
    public String buildHeader() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StringHeaderFactory) {
            StringHeaderFactory other = (StringHeaderFactory) o;
            // value must be non-null here and in hashCode, or these calls throw
            // NullPointerException.
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Example: a value of abc yields StringHeaderFactory{value='abc'}.
        return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
    }
}
