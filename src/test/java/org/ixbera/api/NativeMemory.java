/*
 * Gives the tests the Unsafe instance and builds native arrays that the wrappers read by address.
 * order packs ints as a permutation for reorder calls, and count writes one 64-bit count for find.
 * The memory is allocated here and handed over with the ownership flag false.
 */
package org.ixbera.api;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/**
 * Native memory behind the address holders that the tests hand to the wrappers.
 */
final class NativeMemory {
  static final Unsafe UNSAFE;

  static {
    try {
      // Unsafe has no public constructor, so its singleton field is read by reflection; a failure
      // stops class loading with an AssertionError.
      Field f = Unsafe.class.getDeclaredField("theUnsafe");
      f.setAccessible(true);
      UNSAFE = (Unsafe) f.get(null);
    } catch (ReflectiveOperationException x) {
      throw new AssertionError(x);
    }
  }

  static SWIGTYPE_p_unsigned_int order(int... values) {
    // Four bytes per entry, one unsigned int each, written in order.
    long p = UNSAFE.allocateMemory(4L * values.length);
    for (int i = 0; i < values.length; i++)
      UNSAFE.putInt(p + 4L * i, values[i]);
    return new SWIGTYPE_p_unsigned_int(p, false);
  }

  static SWIGTYPE_p_t_ssize count(long n) {
    long p = UNSAFE.allocateMemory(8);
    UNSAFE.putLong(p, n);
    return new SWIGTYPE_p_t_ssize(p, false);
  }
}
