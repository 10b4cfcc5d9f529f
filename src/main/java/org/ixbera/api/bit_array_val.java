/*
 * Forwards get and find to foobarJNI for a bit_array built from one boolean v. That constructor
 * allocates the object and owns it.
 */
package org.ixbera.api;

public class bit_array_val extends bit_array {
  private long swigCPtr;

  public bit_array_val(long cPtr, boolean cMemoryOwn) {
    super(foobarJNI.SWIGbit_array_valUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(bit_array_val obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Order matters here: this layer is freed and zeroed before super.delete(), and by then the
   * shared ownership flag is already false.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_bit_array_val(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public bit_array_val(boolean v) {
    this(foobarJNI.new_bit_array_val(v), true);
  }

  public boolean get(long n) {
    return foobarJNI.bit_array_val_get(swigCPtr, this, n);
  }

  public long find(boolean p_val, long start, SWIGTYPE_p_t_ssize count) {
    return foobarJNI.bit_array_val_find(swigCPtr, this, p_val, start, SWIGTYPE_p_t_ssize.getCPtr(count));
  }

}
