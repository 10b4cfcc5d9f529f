/*
 * Forwards get and find to foobarJNI for a one-operand bit_array. The p_a1 constructor allocates a
 * new object and owns it.
 */
package org.ixbera.api;

public class bit_array_not extends bit_array {
  private long swigCPtr;

  public bit_array_not(long cPtr, boolean cMemoryOwn) {
    super(foobarJNI.SWIGbit_array_notUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(bit_array_not obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees this layer and zeroes swigCPtr, then hands over to the delete in bit_array.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_bit_array_not(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  /**
   * p_a1 is passed both as its handle and as the Java object; a null p_a1 becomes handle 0.
   */
  public bit_array_not(bit_array p_a1) {
    this(foobarJNI.new_bit_array_not(bit_array.getCPtr(p_a1), p_a1), true);
  }

  public boolean get(long n) {
    return foobarJNI.bit_array_not_get(swigCPtr, this, n);
  }

  public long find(boolean val, long start, SWIGTYPE_p_t_ssize count) {
    return foobarJNI.bit_array_not_find(swigCPtr, this, val, start, SWIGTYPE_p_t_ssize.getCPtr(count));
  }

}
