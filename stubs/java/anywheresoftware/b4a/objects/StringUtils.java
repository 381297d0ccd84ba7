// Stand-in for the Basic4Android StringUtils library class: URL encoding and decoding, and text height measuring.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    public String EncodeUrl(String text, String charset) throws java.io.UnsupportedEncodingException {
        return java.net.URLEncoder.encode(text, charset.equalsIgnoreCase("UTF8") ? "UTF-8" : charset);
    }
    public String DecodeUrl(String text, String charset) throws java.io.UnsupportedEncodingException {
        return java.net.URLDecoder.decode(text, charset.equalsIgnoreCase("UTF8") ? "UTF-8" : charset);
    }
    /** Height in px that the text needs in the TextView at its current width, text size and typeface. */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        android.view.ViewGroup.LayoutParams lp = tv.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : tv.getWidth();
        w = Math.max(1, w - tv.getPaddingLeft() - tv.getPaddingRight());
        StaticLayout sl = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build();
        return sl.getHeight();
    }
}
