// Stand-in for the support library's activity base: a platform Activity whose toolbar becomes the
// action bar (Activity.setActionBar), with a small title bar type acting on that action bar.
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class BaseActivity extends Activity {

    public void setToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public TitleBar getTitleBar() {
        return new TitleBar(getActionBar());
    }

    public static class TitleBar {
        private final ActionBar actionBar;

        TitleBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setHomeAsUpEnabled(boolean enabled) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void setShowHomeEnabled(boolean enabled) {
            actionBar.setDisplayShowHomeEnabled(enabled);
        }

        public void setHomeIndicator(int resId) {
            actionBar.setHomeAsUpIndicator(resId);
        }
    }
}
