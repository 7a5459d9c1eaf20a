// Stand-in for the support library's intent factory type that ComponentIntentFactory extends.
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public abstract class IntentFactory {
    public abstract Intent createIntent(ComponentName component);
}
