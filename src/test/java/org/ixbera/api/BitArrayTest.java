/*
 * Checks the selection-mask classes: the constant, single-index, range and value masks, their not,
 * and, or and xor combinations, and the order-changed mask built from a permutation. It also
 * checks find's search in both directions. Counts and orders reach the wrappers as native memory
 * built by NativeMemory.
 */
package org.ixbera.api;

import static org.junit.Assert.*;

import org.junit.Test;

public class BitArrayTest {
  @Test
  public void eachKindAndCombinations() {
    assertTrue(new bit_array_true().get(5));
    assertFalse(new bit_array_false().get(5));
    assertTrue(new bit_array_val(true).get(0));
    bit_array_one one = new bit_array_one(3);
    assertTrue(one.get(3));
    assertFalse(one.get(2));
    // range(2, 3) covers indices 2, 3 and 4: the count is added to the start and the end is
    // exclusive, so 5 is outside.
    bit_array_range range = new bit_array_range(2, 3);
    assertFalse(range.get(1));
    assertTrue(range.get(2) && range.get(4));
    assertFalse(range.get(5));
    // The false third argument inverts the range, selecting everything outside 2..4.
    bit_array_range outside = new bit_array_range(2, 3, false);
    assertTrue(outside.get(1));
    assertFalse(outside.get(3));
    bit_array_not notOne = new bit_array_not(one);
    assertFalse(notOne.get(3));
    assertTrue(notOne.get(4));
    bit_array_and and = new bit_array_and(range, notOne);
    assertTrue(and.get(2) && and.get(4));
    assertFalse(and.get(3));
    bit_array_or or = new bit_array_or(one, new bit_array_one(7));
    assertTrue(or.get(3) && or.get(7));
    assertFalse(or.get(4));
    // Range 2..4 xor index 3 leaves 2 and 4 set; 3 cancels out and 6 was never set.
    bit_array_xor xor = new bit_array_xor(range, one);
    assertTrue(xor.get(2));
    assertFalse(xor.get(3) || xor.get(6));
    // Order 0,2,1 marks each position whose entry differs from its own index: 1 and 2 moved and 0
    // did not.
    bit_array_order_changed changed = new bit_array_order_changed(NativeMemory.order(0, 2, 1));
    assertFalse(changed.get(0));
    assertTrue(changed.get(1) && changed.get(2));
  }

  @Test
  public void findForwardBackwardAndNotFound() {
    bit_array_one one = new bit_array_one(3);
    // A positive count searches forward from the start; with no match it returns start plus count,
    // e.g. start 0 and count 2 give 2.
    assertEquals(3, one.find(true, 0, NativeMemory.count(10)));
    assertEquals(4, one.find(false, 3, NativeMemory.count(10)));
    // A negative count searches backward: from 6 it reaches index 3, and a backward search with no
    // match gives -1.
    assertEquals(3, one.find(true, 6, NativeMemory.count(-5)));
    assertEquals(2, one.find(true, 0, NativeMemory.count(2)));
    assertEquals(-1, new bit_array_false().find(true, 4, NativeMemory.count(-5)));
  }

  @Test(expected = NullPointerException.class)
  public void findWithoutCountHolderThrows() {
    new bit_array_val(true).find(true, 0, null);
  }

  @Test(expected = NullPointerException.class)
  public void combiningANullArrayThrows() {
    new bit_array_not(null);
  }
}
