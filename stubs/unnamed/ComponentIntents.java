// Stand-in for the support library's component intent helper: the platform's
// Intent.makeMainActivity.
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public class ComponentIntents {
    public static Intent createIntent(ComponentName component) {
        return Intent.makeMainActivity(component);
    }
}
