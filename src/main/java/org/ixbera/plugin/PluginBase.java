/*
 * Keeps a plugin pointer, passed as a long, in a private field.
 */
package org.ixbera.plugin;

public class PluginBase {
	private long plugin_ptr = 0;
	public PluginBase(long p_plugin_ptr) {
		plugin_ptr = p_plugin_ptr;
	}
	
}
