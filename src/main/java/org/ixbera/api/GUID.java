/*
 * Wraps a GUID record reached through the swigCPtr handle, reading and writing its four fields
 * through foobarJNI with one call each. The no-argument constructor allocates the record through
 * new_GUID and takes ownership, and finalize or delete later releases it.
 */
package org.ixbera.api;

public class GUID {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public GUID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GUID obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before delete_GUID runs, so a repeated call frees nothing; swigCPtr is
   * zeroed even when this wrapper never owned the record.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_GUID(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setData1(long value) {
    foobarJNI.GUID_Data1_set(swigCPtr, this, value);
  }

  public long getData1() {
    return foobarJNI.GUID_Data1_get(swigCPtr, this);
  }

  public void setData2(int value) {
    foobarJNI.GUID_Data2_set(swigCPtr, this, value);
  }

  public int getData2() {
    return foobarJNI.GUID_Data2_get(swigCPtr, this);
  }

  public void setData3(int value) {
    foobarJNI.GUID_Data3_set(swigCPtr, this, value);
  }

  public int getData3() {
    return foobarJNI.GUID_Data3_get(swigCPtr, this);
  }

  public void setData4(SWIGTYPE_p_unsigned_char value) {
    foobarJNI.GUID_Data4_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getData4() {
    // A zero handle from GUID_Data4_get yields null rather than a wrapper.
    long cPtr = foobarJNI.GUID_Data4_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public GUID() {
    this(foobarJNI.new_GUID(), true);
  }

}
