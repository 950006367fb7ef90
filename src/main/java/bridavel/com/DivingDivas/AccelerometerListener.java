package bridavel.com.DivingDivas;

/**
 * Receives the readings that AccelerometerManager passes on.
 */
public interface AccelerometerListener {

	void onAccelerationChanged(float x, float y, float z);

	void onShake(float force);
}
