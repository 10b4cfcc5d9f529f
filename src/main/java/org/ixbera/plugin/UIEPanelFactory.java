/*
 * Declares how a panel is named, identified by GUID, created and destroyed.
 */
package org.ixbera.plugin;

import org.ixbera.api.GUID;

public interface UIEPanelFactory {
	public String getUIEPanelName();
	public GUID getUIEPanelGUID();
	public Object createUIEPanel();
	public void destroyUIEPanel();
	
}
