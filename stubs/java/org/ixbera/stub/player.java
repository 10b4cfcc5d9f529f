package org.ixbera.stub;

/**
 * Stand-in for the music player that loads a plug-in, which can't be had here: what the player
 * hands a plug-in, as native addresses for the wrappers in org.ixbera.api. Its native side is in
 * stubs/foobar.cpp.
 */
public class player {
  static {
    System.loadLibrary("foobar");
  }

  /** The player's playback service, for a playback_control wrapper. */
  public final static native long playback_control();

  /** The player's tag database, for a metadb_io wrapper. */
  public final static native long metadb_io();

  /** A new reference to the one record of that track, for a metadb_handle wrapper. */
  public final static native long metadb_handle(String path, long subsong);

  /** Appends the track of a metadb_handle address to the active playlist. */
  public final static native void playlist_add(long handle);

  /** A new abort_callback, not aborting. */
  public final static native long abort_callback();

  /** Makes that abort_callback abort. */
  public final static native void abort(long abort_callback);
}
