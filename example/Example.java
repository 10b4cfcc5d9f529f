/*
 * Defines a plug-in that gives each selected track with no TITLE its file name as TITLE, prints
 * playback events and builds a one-label panel, plus a main method that drives the plug-in by
 * hand. main loads each file named on the command line through the shared metadb_io and queues it
 * on the playlist. It then lists the context-menu item and runs the tag command. Finally it starts
 * playback and feeds the plug-in's callbacks with what playback_control reports. The plug-in and
 * main share the static service wrappers io and playback, both built with the ownership flag
 * false.
 */
import java.io.File;
import java.util.Vector;
import javax.swing.JLabel;
import org.ixbera.api.GUID;
import org.ixbera.api.file_info;
import org.ixbera.api.file_info_impl;
import org.ixbera.api.metadb_handle;
import org.ixbera.api.metadb_io;
import org.ixbera.api.playback_control;
import org.ixbera.plugin.PluginBase;
import org.ixbera.plugin.UIEPanelFactory;
import org.ixbera.plugin.context_menu_simple;
import org.ixbera.plugin.play_callback;
import org.ixbera.stub.player;

/**
 * A small plug-in, and the player's part for it played with the stand-in of stubs/:
 * java Example track-file...
 */
public class Example {
  static final metadb_io io = new metadb_io(player.metadb_io(), false);
  static final playback_control playback = new playback_control(player.playback_control(), false);

  /**
   * Builds an identifier that differs only in Data1, with Data2 and Data3 fixed, so the menu
   * (…0000), its item (…0001) and the panel (…0002) get distinct ids. Data4 keeps whatever a new
   * GUID holds.
   */
  static GUID guid(long data1) {
    GUID g = new GUID();
    g.setData1(data1);
    g.setData2(0x1b2c);
    g.setData3(0x4d5e);
    return g;
  }

  /**
   * Formats only the first three fields as hex, e.g. data1 0x7a1e0001 gives 7A1E0001-1B2C-4D5E;
   * Data4 is not part of the text.
   */
  static String text(GUID g) {
    return String.format("%08X-%04X-%04X", g.getData1(), g.getData2(), g.getData3());
  }

  static String title(file_info info) {
    return info.meta_get("TITLE", 0);
  }

  static String title(metadb_handle track) {
    file_info_impl info = new file_info_impl();
    // Gives null when the track's info does not load, so the print calls show the word null rather
    // than failing.
    return track.get_info(info) ? title(info) : null;
  }

  /** Gives untitled tracks their file name as TITLE, prints playback events, shows what plays. */
  public static class TitlePlugin extends PluginBase implements play_callback, context_menu_simple, UIEPanelFactory {
    /**
     * Set by createUIEPanel and cleared by destroyUIEPanel, so it holds a label only while the
     * panel exists.
     */
    JLabel panel;

    public TitlePlugin() {
      super(0);
    }

    /**
     * The menu has a single item, so the index arguments of the item methods below are ignored.
     */
    public int get_num_items() {
      return 1;
    }

    public String get_item_name(int n) {
      return "Title from file name";
    }

    public String get_item_default_path(int n) {
      return "Tagging";
    }

    public GUID get_item_guid(int num) {
      return guid(0x7a1e0001L);
    }

    /**
     * main turns this value into the label forced off, off or on by array index, so the lookup
     * there needs it to be 0, 1 or 2.
     */
    public int get_enabled_state(int num) {
      return DEFAULT_ON;
    }

    public String get_item_description(int root_index) {
      return "Gives each selected track without a TITLE tag its file name as TITLE";
    }

    public GUID get_menu_guid() {
      return guid(0x7a1e0000L);
    }

    /**
     * Collects only tracks whose info loads and has no TITLE yet, then writes all changes in one
     * update_info_multi call. tracks and infos stay index-aligned because both are appended
     * together. The index argument is not used.
     */
    public void context_command(int index, Vector<metadb_handle> data) {
      Vector<metadb_handle> tracks = new Vector<>();
      Vector<file_info> infos = new Vector<>();
      for (metadb_handle track : data) {
        file_info_impl info = new file_info_impl();
        if (!track.get_info(info) || info.meta_exists("TITLE")) continue;
        String name = new File(track.get_path()).getName();
        // Strips only the last extension: song.live.mp3 becomes song.live, and a name with no dot
        // is used whole.
        info.meta_set("TITLE", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        tracks.add(track);
        infos.add(info);
      }
      // Runs even when nothing was collected, passing two empty vectors.
      io.update_info_multi(tracks, infos, 0, false);
    }

    public void on_playback_new_track(metadb_handle p_track) {
      System.out.println("new track: " + title(p_track) + " (" + p_track.get_path() + ")");
    }

    public void on_playback_dynamic_info(file_info p_info) {
      System.out.println("dynamic info: " + title(p_info));
    }

    public void on_playback_time(double p_time) {
      System.out.println("time: " + p_time + " s");
    }

    public void on_volume_change(float new_val) {
      System.out.println("volume: " + new_val + " dB");
    }

    public void on_playback_dynamic_info_track(file_info new_info) {
      System.out.println("dynamic track info: " + title(new_info));
    }

    public String getUIEPanelName() {
      return "Now playing";
    }

    public GUID getUIEPanelGUID() {
      return guid(0x7a1e0002L);
    }

    public Object createUIEPanel() {
      // A reference that get_now_playing points at the playing track.
      metadb_handle playing = new metadb_handle(player.metadb_handle("", 0), false);
      // Reads the now-playing title once; the label text is not updated later, and a placeholder
      // is shown when nothing plays.
      panel = new JLabel(playback.get_now_playing(playing) ? title(playing) : "(nothing playing)");
      return panel;
    }

    public void destroyUIEPanel() {
      panel = null;
    }
  }

  public static void main(String[] args) {
    if (args.length == 0) {
      System.err.println("usage: java Example track-file...");
      // Exit status 2 when no track files are given.
      System.exit(2);
    }
    Vector<metadb_handle> tracks = new Vector<>();
    for (String path : args) {
      // Each path gets a handle at subsong 0. A file whose info fails to load is reported and kept
      // out of both the playlist and the tag command.
      metadb_handle track = new metadb_handle(player.metadb_handle(path, 0), false);
      if (io.load_info(track, metadb_io.t_load_info_type.load_info_default, 0, false) != metadb_io.t_load_info_state.load_info_success) {
        System.out.println("could not load " + path);
        continue;
      }
      // The playlist gets a separate raw handle for the same path, not the address held by the
      // wrapper.
      player.playlist_add(player.metadb_handle(path, 0));
      tracks.add(track);
    }

    TitlePlugin plugin = new TitlePlugin();
    System.out.println("menu " + text(plugin.get_menu_guid()) + ":");
    // Prints each item as path/name: description (state) guid.
    for (int i = 0; i < plugin.get_num_items(); i++)
      System.out.println("  " + plugin.get_item_default_path(i) + "/" + plugin.get_item_name(i) + ": " + plugin.get_item_description(i)
          + " (" + new String[] {"forced off", "off", "on"}[plugin.get_enabled_state(i)] + ") " + text(plugin.get_item_guid(i)));
    // Index 0 picks the only item; the titles printed next show the file names now set on untitled
    // tracks.
    plugin.context_command(0, tracks);
    for (metadb_handle track : tracks)
      System.out.println(track.get_path() + ": TITLE " + title(track));

    // Playback must start before get_now_playing can report a track. When it reports none, the
    // track callbacks and the seek are skipped.
    playback.start();
    // A reference that get_now_playing points at the playing track.
    metadb_handle playing = new metadb_handle(player.metadb_handle("", 0), false);
    if (playback.get_now_playing(playing)) {
      file_info_impl info = new file_info_impl();
      // The result is ignored; if the info does not load, info stays empty and the callbacks print
      // null.
      playing.get_info(info);
      plugin.on_playback_new_track(playing);
      plugin.on_playback_dynamic_info(info);
      plugin.on_playback_dynamic_info_track(info);
      // Seeks to the middle, e.g. a 10 s track to 5 s, and reports the position that results.
      playback.playback_seek(playback.playback_get_length() / 2);
      plugin.on_playback_time(playback.playback_get_position());
    }
    // Volume is in dB; -6 lies inside the 0 to -100 range the playback tests expect.
    playback.set_volume(-6);
    plugin.on_volume_change(playback.get_volume());

    // The cast holds because createUIEPanel returns a JLabel; the panel is released right after
    // its text is printed.
    JLabel panel = (JLabel) plugin.createUIEPanel();
    System.out.println("panel " + plugin.getUIEPanelName() + " " + text(plugin.getUIEPanelGUID()) + ": " + panel.getText());
    plugin.destroyUIEPanel();
  }
}
