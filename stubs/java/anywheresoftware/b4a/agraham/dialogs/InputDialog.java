// Stand-in for the Basic4Android Dialogs library (anywheresoftware.b4a.agraham.dialogs.InputDialog + DateDialog):
// modal AlertDialogs with a text field or a date picker, answered with DialogResponse values.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private int inputType = InputType.TYPE_CLASS_TEXT, response = DialogInterface.BUTTON_NEUTRAL;
    private boolean password;
    private String hint = "", input = "";

    public void setInputType(int t) { inputType = t; }
    public void setPasswordMode(boolean b) { password = b; }
    public void setHint(String h) { hint = h; }
    public String getInput() { return input; }
    public int getResponse() { return response; }

    /**
     * Shows the dialog on the current activity and waits for the answer: positive = DialogResponse.POSITIVE,
     * cancel = CANCEL, negative = NEGATIVE ("" leaves a button out); dismissing it gives CANCEL.
     */
    static int show(View content, String message, String title, String positive, String cancel, String negative,
            BA ba, Bitmap icon) {
        Activity a = ba.currentActivity();
        if (a == null) return DialogInterface.BUTTON_NEUTRAL;
        final int[] result = {DialogInterface.BUTTON_NEUTRAL};
        final boolean[] done = {false};
        DialogInterface.OnClickListener l = (d, which) -> result[0] = which;
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setView(content)
                .setOnDismissListener(d -> done[0] = true);
        if (icon != null) b.setIcon(new BitmapDrawable(a.getResources(), icon));
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        AlertDialog d = b.show();
        anywheresoftware.b4a.Msgbox.visible.add(d); // an activity that pauses closes it (answer CANCEL)
        try {
            Common.waitUntil(() -> done[0]);
        } finally {
            anywheresoftware.b4a.Msgbox.visible.remove(d);
        }
        return result[0];
    }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        Activity a = ba.currentActivity();
        EditText et = new EditText(a != null ? a : ba.context);
        et.setInputType(!password ? inputType : inputType | ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        et.setHint(hint);
        et.setText(input);
        response = show(et, message, title, positive, cancel, negative, ba, icon);
        input = et.getText().toString();
        return response;
    }

    public static class DateDialog {
        private final java.util.Calendar now = java.util.Calendar.getInstance();
        private int year = now.get(java.util.Calendar.YEAR), month = now.get(java.util.Calendar.MONTH) + 1,
                day = now.get(java.util.Calendar.DAY_OF_MONTH);
        private boolean showCalendar = true;

        public void setYear(int y) { year = y; }
        public void setMonth(int m) { month = m; }
        public void setDayOfMonth(int d) { day = d; }
        public int getYear() { return year; }
        /** 1-based month. */
        public int getMonth() { return month; }
        public int getDayOfMonth() { return day; }
        public void setShowCalendar(boolean b) { showCalendar = b; }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Activity a = ba.currentActivity();
            DatePicker p = new DatePicker(a != null ? a : ba.context);
            p.setCalendarViewShown(showCalendar);
            p.updateDate(year, month - 1, day);
            int r = show(p, message, title, positive, cancel, negative, ba, icon);
            if (r == DialogInterface.BUTTON_POSITIVE) {
                year = p.getYear();
                month = p.getMonth() + 1;
                day = p.getDayOfMonth();
            }
            return r;
        }
    }
}
