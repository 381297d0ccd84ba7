// Stand-in for the Basic4Android QuickAction library's QuickAction3D (de.amberhome.quickaction.QuickAction3D): the
// same popup as ICSMenu; a tap raises <event>_Click(position, itemId).
package de.amberhome.quickaction;

import anywheresoftware.b4a.BA;

public class QuickAction3D extends ICSMenu {
    /**
     * The orientation argument is ignored, so every popup looks the same here; in the library it
     * sets whether the items are laid out horizontally or vertically.
     */
    public void Initialize(BA ba, String eventName, int orientation) { Initialize(ba, eventName); }

    public ActionItem GetActionItem(int position) { return items.get(position); }
}
