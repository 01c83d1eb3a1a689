/*
 * Decodes values from a ParsableByteArray by type marker. Containers are read recursively:
 * key/value objects, counted key/value maps and counted lists. Unknown markers give null, and any
 * child that decodes to null is left out of its container. The fields duration, times and
 * filePositions are not used by these methods.
 */
package app.parser;

import androidx.media3.common.util.ParsableByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Reader extends BaseHolder {

  public long duration;
  public long[] times;
  public long[] filePositions;

  public Amf0Reader(Object callBack) {
    super(callBack);
  }

  public static Serializable readAmfValue(ParsableByteArray data, int type) {
    switch (type) {
      case 0:
        // The long read by o is reinterpreted as the bits of a double.
        return Double.longBitsToDouble(data.o());
      case 1:
        return data.u() == 1;
      case 2:
        return readAmfString(data);
      case 3:
        HashMap<String, Serializable> children = new HashMap<>();
        // Reads key and marker pairs until marker 9, then returns. The key read just before the
        // terminator is dropped.
        while (true) {
          String obj = readAmfString(data);
          int type2 = data.u();
          if (type2 == 9) {
            return children;
          }
          Serializable child = readAmfValue(data, type2);
          if (child != null) {
            children.put(obj, child);
          }
        }
      case 8:
        return readEcmaArray(data);
      case 10:
        // The list is sized from the declared count but can end up shorter, because null elements
        // are skipped.
        int remainingElements = data.y();
        ArrayList<Serializable> children2 = new ArrayList<>(remainingElements);
        for (int i = 0; i < remainingElements; i++) {
          Serializable child2 = readAmfValue(data, data.u());
          if (child2 != null) {
            children2.add(child2);
          }
        }
        return children2;
      case 11:
        // The double is truncated to a long before it becomes the Date's milliseconds.
        Date date = new Date((long) Double.longBitsToDouble(data.o()));
        data.H(2);
        return date;
      default:
        return null;
    }
  }

  public static HashMap readEcmaArray(ParsableByteArray data) {
    int ecmaArrayLength = data.y();
    // Duplicate keys keep the last non-null value, because put overwrites.
    HashMap children = new HashMap(ecmaArrayLength);
    for (int i = 0; i < ecmaArrayLength; i++) {
      String key = readAmfString(data);
      Serializable value = readAmfValue(data, data.u());
      if (value != null) {
        children.put(key, value);
      }
    }
    return children;
  }

  public static String readAmfString(ParsableByteArray data) {
    int size = data.A();
    int offset = data.b;
    data.H(size);
    // This String constructor decodes with the platform default charset. A size of zero gives an
    // empty string.
    return new String(data.a, offset, size);
  }

}
