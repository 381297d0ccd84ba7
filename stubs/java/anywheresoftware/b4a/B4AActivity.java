// Stand-in for the Basic4Android core library interface B4AActivity: lets the runtime hand menu items
// to the activity that builds its options menu from them.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
