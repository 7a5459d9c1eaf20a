// Stand-in for the Android support library's Toolbar: the platform's own android.widget.Toolbar
// under the support library's name, so the layouts and screens that name it work unchanged.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
