// Stand-in for the Basic4Android text library's ClickableSpan (uk.co.martinpearman.b4a.text.style.ClickableSpan): a
// coloured link span whose tap raises <event>_Click2(spanStart, spanEnd, payload).
package uk.co.martinpearman.b4a.text.style;

import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ClickableSpan extends AbsObjectWrapper<android.text.style.ClickableSpan> {
    public void Initialize2(final BA ba, String eventName, final int color, final boolean underline, final Object payload) {
        final String ev = eventName.toLowerCase(BA.cul) + "_click2";
        setObject(new android.text.style.ClickableSpan() {
            @Override public void onClick(View widget) {
                CharSequence t = widget instanceof TextView ? ((TextView) widget).getText() : null;
                Spanned s = t instanceof Spanned ? (Spanned) t : null;
                ba.raiseEvent(widget, ev, s == null ? -1 : s.getSpanStart(this), s == null ? -1 : s.getSpanEnd(this), payload);
            }

            @Override public void updateDrawState(TextPaint p) {
                p.setColor(color);
                p.setUnderlineText(underline);
            }
        });
    }
}
