/*
 * Exercises the track database, handle and playback wrappers against the functions of
 * org.ixbera.stub.player. A static block registers three playlist tracks with hinted titles t0, t1
 * and t2 and lengths 10, 20 and 30 s, and the playback tests move between them. Temporary files
 * back the handle and database tests, so sizes and timestamps can be changed on disk. Playback
 * state lives in the shared static pc, so each playback test first resets to the first track
 * through playFirst.
 */
package org.ixbera.api;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Vector;
import org.ixbera.api.metadb_io.t_load_info_state;
import org.ixbera.api.metadb_io.t_load_info_type;
import org.ixbera.api.metadb_io.t_update_info_state;
import org.ixbera.api.playback_control.t_track_command;
import org.ixbera.stub.player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CoreTest {
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private final metadb_io io = new metadb_io(player.metadb_io(), false);
  private static final playback_control pc = new playback_control(player.playback_control(), false);
  private static final String[] PLAYLIST = {"/music/t0.mp3", "/music/t1.mp3", "/music/t2.mp3"};

  static {
    metadb_io io = new metadb_io(player.metadb_io(), false);
    for (int i = 0; i < PLAYLIST.length; i++) {
      metadb_handle h = handle(PLAYLIST[i], 0);
      // Track i gets title t<i> and length 10*(i+1), so t0 is 10 s, t1 20 s and t2 30 s; the
      // handle's current stats go with the hint.
      io.hint_async(h, info("t" + i, 10 * (i + 1)), h.get_filestats(), false);
      player.playlist_add(metadb_handle.getCPtr(h));
    }
  }

  private static metadb_handle handle(String path, long subsong) {
    return new metadb_handle(player.metadb_handle(path, subsong), false);
  }

  private static file_info_impl info(String title, double length) {
    file_info_impl f = new file_info_impl();
    f.meta_set("title", title);
    f.set_length(length);
    return f;
  }

  /**
   * Fails the test when the info cannot be read, so it suits only handles whose info is loaded.
   */
  private static String title(metadb_handle h) {
    file_info_impl f = new file_info_impl();
    assertTrue(h.get_info(f));
    return f.meta_get("title", 0);
  }

  /**
   * Writes zero bytes of the given size; only the size matters to the stats checks.
   */
  private File write(String name, int size) throws IOException {
    File f = new File(dir.getRoot(), name);
    Files.write(f.toPath(), new byte[size]);
    return f;
  }

  @Test
  public void trackHandles() throws Exception {
    String path = write("a.mp3", 1000).getPath();
    metadb_handle h = handle(path, 1);
    assertEquals(path, h.get_path());
    assertEquals(1, h.get_subsong_index());
    // Before info is loaded the size reads as the all-ones 64-bit value, 2^64 - 1, and the
    // timestamp as zero; these are the stats the test calls unknown.
    assertEquals(BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE), h.get_filesize());
    assertEquals(BigInteger.ZERO, h.get_filetimestamp());
    assertFalse(h.is_info_loaded() || h.get_info(new file_info_impl()));
    t_filestats unknown = h.get_filestats();

    // Updating info also records the file stats: a second handle for the same path and subsong
    // sees title A, length 3, size 1000 and a positive timestamp.
    assertSame(t_update_info_state.update_info_success, io.update_info(h, info("A", 3), 0, false));
    metadb_handle same = handle(path, 1);
    assertTrue(same.is_info_loaded() && same.get_info_async(new file_info_impl()));
    assertEquals("A", title(same));
    assertEquals(3, same.get_length(), 0);
    assertEquals(BigInteger.valueOf(1000), same.get_filesize());
    assertTrue(same.get_filetimestamp().signum() > 0);
    t_filestats loaded = h.get_filestats();
    // g_should_reload is true going from unknown to real stats and false the other way round,
    // unless the third argument is set.
    assertTrue(metadb_handle.g_should_reload(unknown, loaded, false));
    assertFalse(metadb_handle.g_should_reload(loaded, unknown, false));
    assertTrue(metadb_handle.g_should_reload(loaded, unknown, true));
    assertFalse(h.should_reload(loaded, true));
    // Info is kept per subsong, so subsong 2 of the same path has none.
    assertFalse(handle(path, 2).is_info_loaded());

    // The lock nests: after two locks and one unlock it is still held. The update on the other
    // thread therefore waits through the 200 ms join and finishes only after the second unlock.
    h.metadb_lock();
    h.metadb_lock();
    h.metadb_unlock();
    Thread other = new Thread(() -> io.update_info(same, info("B", 3), 0, false));
    other.start();
    other.join(200);
    assertTrue(other.isAlive());
    h.metadb_unlock();
    other.join(5000);
    assertFalse(other.isAlive());
    // h and same name the same entry, so the update made through same shows through h.
    assertEquals("B", title(h));
  }

  @Test
  public void tagDatabase() throws Exception {
    // The file name holds a character outside the Basic Multilingual Plane, written as a surrogate
    // pair, and the path must come back unchanged.
    File file = write("b-\uD83C\uDFB5.flac", 10);
    metadb_handle h = handle(file.getPath(), 0), missing = handle(new File(dir.getRoot(), "none.mp3").getPath(), 0);
    PfcString count = new PfcString();
    // test2 writes the database's track count as text into the PfcString; loading a new file
    // raises it by one.
    io.test2(count);
    int tracks = Integer.parseInt(count.toString());
    assertSame(t_load_info_state.load_info_success, io.load_info(h, t_load_info_type.load_info_default, 0, false));
    // A file with no tags loads successfully and has no title.
    assertNull(title(h));
    assertEquals(file.getPath(), h.get_path());
    assertEquals(BigInteger.TEN, h.get_filesize());
    io.test2(count);
    assertEquals(tracks + 1, Integer.parseInt(count.toString()));
    Vector<metadb_handle> list = new Vector<>(Arrays.asList(h));
    Vector<file_info> infos = new Vector<>(Arrays.asList(info("B", 1)));
    assertSame(t_update_info_state.update_info_success, io.update_info_multi(list, infos, 0, false));
    assertFalse(io.is_busy() || io.is_updating_disabled() || io.is_file_updating_blocked());

    // After the hint, a check-if-changed load followed by a default load gives the hinted title.
    io.hint_async(h, info("hint", 1), h.get_filestats(), false);
    assertSame(t_load_info_state.load_info_success, io.load_info_multi(list, t_load_info_type.load_info_check_if_changed, 0, false));
    io.load_info(h, t_load_info_type.load_info_default, 0, false);
    assertEquals("hint", title(h));
    // Appending five bytes changes the file's stats, so a check-if-changed load gives back the
    // stored title B.
    Files.write(file.toPath(), new byte[5], StandardOpenOption.APPEND);
    io.load_info(h, t_load_info_type.load_info_check_if_changed, 0, false);
    assertEquals("B", title(h));
    Vector<t_filestats> stats = new Vector<>(Arrays.asList(h.get_filestats()));
    // A hint given with the current stats and a null last argument does not outlast a forced load,
    // which again reads B.
    io.hint_multi(list, new Vector<file_info>(Arrays.asList(info("hint", 1))), stats, null);
    io.load_info(h, t_load_info_type.load_info_force, 0, false);
    assertEquals("B", title(h));

    // After rewrite_info_multi a forced load reads the hinted title C.
    io.hint_async(h, info("C", 1), h.get_filestats(), false);
    io.rewrite_info_multi(list, 0, false);
    io.load_info(h, t_load_info_type.load_info_force, 0, false);
    assertEquals("C", title(h));
    // Removing the info clears the tags but the length 1 remains.
    assertSame(t_update_info_state.update_info_success, io.remove_info_multi(list, 0, false));
    io.load_info(h, t_load_info_type.load_info_force, 0, false);
    assertNull(title(h));
    assertEquals(1, h.get_length(), 0);

    // A path with no file gives error states for both load and update. A single missing handle
    // makes the whole multi load report errors, and it stays unloaded.
    assertSame(t_load_info_state.load_info_errors, io.load_info(missing, t_load_info_type.load_info_force, 0, false));
    assertSame(t_update_info_state.update_info_errors, io.update_info(missing, info("X", 1), 0, false));
    list.add(missing);
    assertSame(t_load_info_state.load_info_errors, io.load_info_multi(list, t_load_info_type.load_info_force, 0, false));
    assertFalse(missing.is_info_loaded());
  }

  /**
   * Hands over a spare handle for get_now_playing to point at the current track; null means
   * nothing plays.
   */
  private static String playing() {
    metadb_handle out = handle("/music/out.mp3", 0);
    return pc.get_now_playing(out) ? out.get_path() : null;
  }

  /**
   * Stops, then steps back once per playlist entry so the first track is current whatever played
   * before, then starts it.
   */
  private static void playFirst() {
    pc.stop();
    for (int i = 0; i < PLAYLIST.length; i++)
      pc.start(t_track_command.track_command_prev);
    pc.start();
  }

  @Test
  public void playback() {
    playFirst();
    assertEquals(PLAYLIST[0], playing());
    assertEquals(10, pc.playback_get_length(), 0);
    assertTrue(pc.playback_can_seek());
    // Seeking to 4 and then by +2 gives position 6 inside the 10 s first track.
    pc.playback_seek(4);
    pc.playback_seek_delta(2);
    assertEquals(6, pc.playback_get_position(), 0);
    // pause(true) sets the pause, toggle_pause clears it and play_or_pause sets it again. A resume
    // command then clears it and keeps position 6.
    pc.pause(true);
    assertTrue(pc.is_paused());
    pc.toggle_pause();
    pc.play_or_pause();
    assertTrue(pc.is_paused());
    pc.start(t_track_command.track_command_resume);
    assertFalse(pc.is_paused());
    assertEquals(6, pc.playback_get_position(), 0);
    // The true argument starts the next track paused at position 0.
    pc.start(t_track_command.track_command_next, true);
    assertEquals(PLAYLIST[1], playing());
    assertTrue(pc.is_paused());
    assertEquals(0, pc.playback_get_position(), 0);
    pc.start(t_track_command.track_command_prev);
    assertEquals(PLAYLIST[0], playing());
    pc.start(t_track_command.track_command_rand);
    assertTrue(Arrays.asList(PLAYLIST).contains(playing()));
    pc.toggle_stop_after_current();
    assertTrue(pc.get_stop_after_current());
    pc.set_stop_after_current(false);
    assertFalse(pc.get_stop_after_current());
    // Volume moves in 1 dB steps: -10 up twice and down once gives -9.
    pc.set_volume(-10);
    pc.volume_up();
    pc.volume_up();
    pc.volume_down();
    assertEquals(-9, pc.get_volume(), 0);
    pc.stop();
    assertFalse(pc.is_playing());
    // play_or_pause starts playback when stopped.
    pc.play_or_pause();
    assertTrue(pc.is_playing());
  }

  @Test
  public void playbackLimits() {
    playFirst();
    // Three next commands from t0 stop at the last track, t2, instead of wrapping.
    pc.start(t_track_command.track_command_next);
    pc.start(t_track_command.track_command_next);
    pc.start(t_track_command.track_command_next);
    assertEquals(PLAYLIST[2], playing());
    // Seeks are clamped to the track: 100 gives t2's 30 s length, and -50 from there gives 0.
    pc.playback_seek(100);
    assertEquals(30, pc.playback_get_position(), 0);
    pc.playback_seek_delta(-50);
    assertEquals(0, pc.playback_get_position(), 0);
    // Volume is clamped to 0 at the top and -100 at the bottom. Mute sets -100 and a second toggle
    // restores -20.
    pc.set_volume(5);
    assertEquals(0, pc.get_volume(), 0);
    pc.set_volume(-200);
    assertEquals(-100, pc.get_volume(), 0);
    pc.set_volume(-20);
    pc.volume_mute_toggle();
    assertEquals(-100, pc.get_volume(), 0);
    pc.volume_mute_toggle();
    assertEquals(-20, pc.get_volume(), 0);
    // When stopped there is no playing track, no seeking and a length of 0.
    pc.stop();
    assertNull(playing());
    assertFalse(pc.playback_can_seek());
    assertEquals(0, pc.playback_get_length(), 0);
  }

  @Test
  public void abort() throws Exception {
    // The raw address is kept so the other thread can trigger the abort through player.abort.
    long p = player.abort_callback();
    abort_callback a = new abort_callback(p, false);
    assertFalse(a.is_aborting());
    a.check();
    a.sleep(0.01);
    // sleep_ex gives true when the wait runs out without an abort, and false when it is aborted.
    assertTrue(a.sleep_ex(0.01));
    new Thread(() -> {
      try {
        Thread.sleep(100);
      } catch (InterruptedException x) {
      }
      player.abort(p);
    }).start();
    long start = System.nanoTime();
    // The 10 s wait must end early because of the abort at about 100 ms; the check only requires
    // that it end within 5 s.
    assertFalse(a.sleep_ex(10));
    assertTrue(System.nanoTime() - start < 5_000_000_000L);
    assertTrue(a.is_aborting());
    // Once aborted, check, check_e and sleep each throw a RuntimeException with the message
    // aborted.
    for (Runnable call : new Runnable[] {a::check, a::check_e, () -> a.sleep(1)}) {
      try {
        call.run();
        fail();
      } catch (RuntimeException x) {
        assertEquals("aborted", x.getMessage());
      }
    }
  }
}
