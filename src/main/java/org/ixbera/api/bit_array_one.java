/*
 * Forwards get and find to foobarJNI for a bit_array built from a single long p_val. The p_val
 * constructor allocates the object and owns it.
 */
package org.ixbera.api;

public class bit_array_one extends bit_array {
  private long swigCPtr;

  public bit_array_one(long cPtr, boolean cMemoryOwn) {
    super(foobarJNI.SWIGbit_array_oneUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(bit_array_one obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A non-owning wrapper skips delete_bit_array_one but still zeroes its handle before
   * super.delete() runs.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_bit_array_one(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public bit_array_one(long p_val) {
    this(foobarJNI.new_bit_array_one(p_val), true);
  }

  public boolean get(long n) {
    return foobarJNI.bit_array_one_get(swigCPtr, this, n);
  }

  /**
   * count is sent as its handle, or as 0 when it is null.
   */
  public long find(boolean p_val, long start, SWIGTYPE_p_t_ssize count) {
    return foobarJNI.bit_array_one_find(swigCPtr, this, p_val, start, SWIGTYPE_p_t_ssize.getCPtr(count));
  }

}
