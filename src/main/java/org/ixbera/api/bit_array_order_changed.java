/*
 * Forwards get(n) to foobarJNI for a bit_array built from a SWIGTYPE_p_unsigned_int order handle.
 * That constructor allocates the object and owns it.
 */
package org.ixbera.api;

public class bit_array_order_changed extends bit_array {
  private long swigCPtr;

  public bit_array_order_changed(long cPtr, boolean cMemoryOwn) {
    super(foobarJNI.SWIGbit_array_order_changedUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(bit_array_order_changed obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before freeing, so a later finalize does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_bit_array_order_changed(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  /**
   * Only the handle of p_order is passed, not the Java object, and a null p_order becomes 0.
   */
  public bit_array_order_changed(SWIGTYPE_p_unsigned_int p_order) {
    this(foobarJNI.new_bit_array_order_changed(SWIGTYPE_p_unsigned_int.getCPtr(p_order)), true);
  }

  public boolean get(long n) {
    return foobarJNI.bit_array_order_changed_get(swigCPtr, this, n);
  }

}
