package app.rollout;

/** A pointer to an element. */
public final class Element2 {

    /** Length of element header in bytes. */
    public static final int HEADER_LENGTH = 4;

    /** Position in file. */
    public final int position;

    /** The length of the data. */
    public final int length;

    /**
     * position is where the element's header starts; its data begins HEADER_LENGTH (4) bytes later
     * and runs for length bytes.
     */
    public Element2(int position, int length) {
        this.position = position;
        this.length = length;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Element2.class.getSimpleName());
        sb.append('[');
        sb.append("position = ");
        sb.append(position);
        sb.append(", length = ");
        sb.append(length);
        sb.append(']');
        return sb.toString();
    }

    /**
     * Shared element with zero position and zero length.
     */
    public static final Element2 EMPTY = new Element2(0, 0);
}
