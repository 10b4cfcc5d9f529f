package org.ixbera.api;

/**
 * Base of the bit_array_* wrappers: a native selection mask. The subclasses free what they own
 * and clear the shared ownership flag before they call delete here.
 */
public class bit_array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public bit_array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(bit_array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      throw new UnsupportedOperationException("C++ destructor does not have public access");
    }
    swigCPtr = 0;
  }

}
