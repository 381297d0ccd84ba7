// Stand-in for the Basic4Android Animation library class AnimationWrapper: a TranslateAnimation that
// raises <event>_AnimationEnd when it finishes.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import anywheresoftware.b4a.BA;

/**
 * B4A's Animation library also has alpha, rotate and scale.
 */
public class AnimationWrapper {
    private Animation anim;

    public void InitializeTranslate(BA ba, String eventName, float fromX, float fromY, float toX, float toY) {
        anim = new TranslateAnimation(fromX, toX, fromY, toY);
        String ev = eventName.toLowerCase(java.util.Locale.US) + "_animationend";
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) { }
            public void onAnimationRepeat(Animation a) { }
            public void onAnimationEnd(Animation a) { ba.raiseEvent(AnimationWrapper.this, ev); }
        });
    }
    public void setDuration(long ms) { anim.setDuration(ms); }
    public void Start(View v) { v.startAnimation(anim); }
}
