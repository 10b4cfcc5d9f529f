/*
 * Describes a plugin context menu whose items are queried by index for name, default path, GUID,
 * description and enabled state; context_command runs the chosen index against a vector of
 * metadb_handle values.
 */
package org.ixbera.plugin;

import java.util.Vector;

import org.ixbera.api.GUID;
import org.ixbera.api.metadb_handle;

/*
 * Plugin context menu interface. 
 */

public interface context_menu_simple {
	// values returned by get_enabled_state
	public static final int FORCE_OFF = 0;
    public static final int DEFAULT_OFF = 1;
    public static final int DEFAULT_ON = 2;
    
	int get_num_items();
	String get_item_name (int n);
	String get_item_default_path (int n);
	
	GUID get_item_guid (int num);
	int get_enabled_state (int num);
	String get_item_description (int root_index);
	GUID get_menu_guid();
	
	void context_command (int index, Vector<metadb_handle> data);
}
