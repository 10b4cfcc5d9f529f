package org.ixbera.plugin;

import org.ixbera.api.file_info;
import org.ixbera.api.metadb_handle;

/*
 * Plugin EventListener Interface. 
 * i.e.: 
 * public class com_dragindrop_plugin extends PluginBase implements play_callback 
 * and override needed methods
 */

public interface play_callback {
	
	/**
	 * As a plain interface, every method here must be implemented, even the ones left empty.
	 */
	public void on_playback_new_track (metadb_handle p_track);
	
	public void on_playback_dynamic_info (file_info p_info);
	public void on_playback_time(double p_time);
	
	public void on_volume_change(float new_val);
	
	public void on_playback_dynamic_info_track (file_info new_info);
}
