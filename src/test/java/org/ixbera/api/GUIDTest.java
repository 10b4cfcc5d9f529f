/*
 * Checks the GUID fields and each enum class of playback_control and metadb_io. Data4 is reached
 * as a raw address and read and written byte by byte through Unsafe. This shows that setData4
 * copies the eight bytes into the target's own storage. The enum test walks each class's public
 * static fields by reflection.
 */
package org.ixbera.api;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.TreeSet;
import org.junit.Test;

public class GUIDTest {
  @Test
  public void fieldsAndData4CopiedFromAnotherGUID() {
    GUID a = new GUID();
    assertEquals(0, a.getData1());
    a.setData1(0xDEADBEEFL);
    a.setData2(0xBEEF);
    a.setData3(0x1234);
    assertEquals(0xDEADBEEFL, a.getData1());
    assertEquals(0xBEEF, a.getData2());
    assertEquals(0x1234, a.getData3());
    long p = SWIGTYPE_p_unsigned_char.getCPtr(a.getData4());
    // Fills a's eight Data4 bytes with 1 to 8.
    for (int i = 0; i < 8; i++)
      NativeMemory.UNSAFE.putByte(p + i, (byte) (i + 1));
    GUID b = new GUID();
    b.setData4(a.getData4());
    long q = SWIGTYPE_p_unsigned_char.getCPtr(b.getData4());
    // b keeps its own address; only the bytes are copied, and Data1 stays 0.
    assertNotEquals(p, q);
    for (int i = 0; i < 8; i++)
      assertEquals(i + 1, NativeMemory.UNSAFE.getByte(q + i));
    assertEquals(0, b.getData1());
  }

  @Test
  public void enumsGiveBackEachConstantByValueAndRefuseUnknownOnes() throws Exception {
    Class<?>[] enums = {playback_control.t_stop_reason.class, playback_control.t_track_command.class,
        playback_control.t_display_level.class, metadb_io.t_load_info_type.class,
        metadb_io.t_update_info_state.class, metadb_io.t_load_info_state.class};
    for (Class<?> c : enums) {
      // swigToEnum must map each value back to the same constant object. The values must run
      // without gaps from 0 to count - 1, and the value count itself must be refused with
      // IllegalArgumentException, which reflection wraps in InvocationTargetException.
      Method toEnum = c.getMethod("swigToEnum", int.class), value = c.getMethod("swigValue");
      TreeSet<Integer> values = new TreeSet<>();
      for (java.lang.reflect.Field f : c.getFields()) {
        // Skips instance fields so only the constants are checked.
        if (!Modifier.isStatic(f.getModifiers())) continue;
        Object constant = f.get(null);
        assertSame(constant, toEnum.invoke(null, value.invoke(constant)));
        values.add((Integer) value.invoke(constant));
      }
      assertEquals(0, (int) values.first());
      assertEquals(values.size() - 1, (int) values.last());
      try {
        toEnum.invoke(null, values.size());
        fail(c.getName());
      } catch (InvocationTargetException x) {
        assertTrue(x.getCause() instanceof IllegalArgumentException);
      }
    }
  }
}
