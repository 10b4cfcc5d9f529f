/*
 * Forwards get and find to foobarJNI for a bit_array subclass. Its no-argument constructor
 * allocates the object and owns it.
 */
package org.ixbera.api;

public class bit_array_true extends bit_array {
  private long swigCPtr;

  /**
   * Two handles are kept: bit_array holds the upcast one, and swigCPtr holds the original, which
   * every method here passes.
   */
  public bit_array_true(long cPtr, boolean cMemoryOwn) {
    super(foobarJNI.SWIGbit_array_trueUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(bit_array_true obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_bit_array_true(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public boolean get(long n) {
    return foobarJNI.bit_array_true_get(swigCPtr, this, n);
  }

  /**
   * count goes by handle, or as 0 when it is null.
   */
  public long find(boolean val, long start, SWIGTYPE_p_t_ssize count) {
    return foobarJNI.bit_array_true_find(swigCPtr, this, val, start, SWIGTYPE_p_t_ssize.getCPtr(count));
  }

  public bit_array_true() {
    this(foobarJNI.new_bit_array_true(), true);
  }

}
