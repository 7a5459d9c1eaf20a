/*
 * Implements IntentFactory by handing the component to the static ComponentIntents.createIntent
 * helper.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

class ComponentIntentFactory extends IntentFactory {
	@Override
	public Intent createIntent(ComponentName component) {
		return ComponentIntents.createIntent(component);
	}
}
