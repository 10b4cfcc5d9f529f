/*
 * Forwards get and find to foobarJNI for a bit_array subclass. Its no-argument constructor
 * allocates a new object and owns it.
 */
package org.ixbera.api;

public class bit_array_false extends bit_array {
  private long swigCPtr;

  public bit_array_false(long cPtr, boolean cMemoryOwn) {
    super(foobarJNI.SWIGbit_array_falseUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(bit_array_false obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * swigCMemOwn is the inherited field, so clearing it here leaves it false when super.delete()
   * runs afterwards.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_bit_array_false(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public boolean get(long n) {
    return foobarJNI.bit_array_false_get(swigCPtr, this, n);
  }

  /**
   * A null count is passed as handle 0.
   */
  public long find(boolean val, long start, SWIGTYPE_p_t_ssize count) {
    return foobarJNI.bit_array_false_find(swigCPtr, this, val, start, SWIGTYPE_p_t_ssize.getCPtr(count));
  }

  public bit_array_false() {
    this(foobarJNI.new_bit_array_false(), true);
  }

}
