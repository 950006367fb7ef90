package bridavel.com.DivingDivas;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Passes the accelerometer's readings to one AccelerometerListener, and tells it of a shake when
 * the sum of the three axes changes by more than SHAKE_FORCE between two readings.
 */
public class AccelerometerManager {
	static final float SHAKE_FORCE = 15f;

	static SensorManager sensorManager() {
		return (SensorManager) Start.getContext().getSystemService(Context.SENSOR_SERVICE);
	}

	static boolean isSupported() {
		return !sensorManager().getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty();
	}

	static void startListening(final AccelerometerListener listener) {
		SensorManager sm = sensorManager();
		sm.registerListener(new SensorEventListener() {
			float lastSum = Float.NaN;

			public void onSensorChanged(SensorEvent event) {
				float x = event.values[0], y = event.values[1], z = event.values[2];
				listener.onAccelerationChanged(x, y, z);
				float force = Math.abs(x + y + z - lastSum);
				lastSum = x + y + z;
				if (force > SHAKE_FORCE)
					listener.onShake(force);
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		}, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
}
