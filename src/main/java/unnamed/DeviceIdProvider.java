package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Gives the device id signal and takes the touch events it reports.
 */
public interface DeviceIdProvider {
	String getDeviceId(Context context);

	String getSeededDeviceId(Context context, String cipherKey);

	void obtainTouchEvent(int x, int y, int eventTime);

	void trackTouchEvent(MotionEvent event);
}
