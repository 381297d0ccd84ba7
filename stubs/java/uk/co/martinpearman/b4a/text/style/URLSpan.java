// Stand-in for the Basic4Android text library's URLSpan (uk.co.martinpearman.b4a.text.style.URLSpan): a wrapper of
// android.text.style.URLSpan.
package uk.co.martinpearman.b4a.text.style;

import anywheresoftware.b4a.AbsObjectWrapper;

public class URLSpan extends AbsObjectWrapper<android.text.style.URLSpan> {
    public String GetURL() { return getObject().getURL(); }
}
