package bridavel.com.DivingDivas;

/**
 * One moving thing of a level: a bird (GameRenderer.mRing), a coin (mCoin) or the diva (mPlayer).
 */
public class Ring {
	float x, y, vx, vy;
	boolean isMiss, isCross, isTouch, isDeath;
	int death_counter;

	void setRing(float x, float y, float vx, float vy, boolean isMiss, boolean isCross,
			boolean isTouch, boolean isDeath, int death_counter) {
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.isMiss = isMiss;
		this.isCross = isCross;
		this.isTouch = isTouch;
		this.isDeath = isDeath;
		this.death_counter = death_counter;
	}
}
