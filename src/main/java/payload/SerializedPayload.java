/*
 * Encodes a string and a list of byte arrays into one byte array, and keeps that encoding as the
 * identity used for equality and hashing, alongside private copies of the arrays.
 */
package payload;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import sorting.SelectorComparator;

public final class SerializedPayload {

    /**
     * Holds the full encoded bytes produced by serialize, not a hash of them; equals and hashCode
     * read only this field.
     */
    public final byte[] digest;
    public final ArrayList copies;

    public SerializedPayload(ArrayList list, byte[] bytes) {
        this.digest = bytes;
        // Each array is copied, so later changes to the caller's arrays do not show up here; a
        // null element throws NullPointerException at its length.
        this.copies = new ArrayList(list.size());
        Iterator inlineMarker = list.iterator();

        while (inlineMarker.hasNext()) {
            byte[] bytes1 = (byte[]) inlineMarker.next();
            this.copies.add(Arrays.copyOf(bytes1, bytes1.length));
        }

    }

    public static SerializedPayload serialize(String paramString, ArrayList paramList) throws IOException {
        // Sorts the caller's list in place, so both the order written below and the order of
        // copies follow the comparator rather than the input.
        Collections.sort(paramList, new SelectorComparator(17));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        // Layout: writeUTF's two-byte length and modified UTF-8 text, a four-byte count, then for
        // each array a four-byte length and its bytes. E.g. "ab" with one 3-byte array gives
        // 2+2+4+4+3 = 15 bytes. Text encoding to more than 65535 bytes makes writeUTF throw
        // UTFDataFormatException.
        dataOutputStream.writeUTF(paramString);
        dataOutputStream.writeInt(paramList.size());
        byte[] arrayOfByte;
        for (Iterator iterator = paramList.iterator();iterator.hasNext();) {
            arrayOfByte = (byte[])iterator.next();
            dataOutputStream.writeInt(arrayOfByte.length);
            dataOutputStream.write(arrayOfByte);
        }
        dataOutputStream.flush();
        return new SerializedPayload(paramList, byteArrayOutputStream.toByteArray());
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && SerializedPayload.class == object.getClass()) {
            SerializedPayload other = (SerializedPayload)object;
            return Arrays.equals(this.digest, other.digest);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.digest);
    }
}
