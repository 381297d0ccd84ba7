// Stand-in for the Basic4Android text library's SpannableStringBuilder (uk.co.martinpearman.b4a.text): a wrapper of
// android.text.SpannableStringBuilder for reading and replacing spans.
package uk.co.martinpearman.b4a.text;

import anywheresoftware.b4a.AbsObjectWrapper;
import uk.co.martinpearman.b4a.text.style.URLSpan;

public class SpannableStringBuilder extends AbsObjectWrapper<android.text.SpannableStringBuilder> {
    public void Initialize(CharSequence text) { setObject(new android.text.SpannableStringBuilder(text)); }

    public int getLength() { return getObject().length(); }

    public URLSpan[] GetURLSpans(int start, int end) {
        android.text.style.URLSpan[] spans = getObject().getSpans(start, end, android.text.style.URLSpan.class);
        URLSpan[] r = new URLSpan[spans.length];
        for (int i = 0; i < spans.length; i++) {
            r[i] = new URLSpan();
            r[i].setObject(spans[i]);
        }
        return r;
    }

    public int GetSpanStart(Object span) { return getObject().getSpanStart(span); }
    public int GetSpanEnd(Object span) { return getObject().getSpanEnd(span); }
    public int GetSpanFlags(Object span) { return getObject().getSpanFlags(span); }
    public void SetSpan(Object span, int start, int end, int flags) { getObject().setSpan(span, start, end, flags); }
    public void RemoveSpan(Object span) { getObject().removeSpan(span); }
}
