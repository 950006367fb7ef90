package bridavel.com.DivingDivas;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The game's shared state and its sound. Effects play through a SoundPool, and one clip at a time
 * through a MediaPlayer, R.drawable.bg looping as the music. Nothing sounds while soundOn is
 * false.
 */
public class M {
	/** The screen that Group draws and handles touches for. */
	static int GameScreen = 0;
	static boolean soundOn = true;
	static float ScreenWidth;
	static float ScreenHeight;
	/** The dive's step per frame: a dive of level 1 takes about 8 seconds at 30 frames a second. */
	static float Speed = 0.05f;

	static SoundPool mSoundPool;
	/** The SoundPool's sound id for each effect's resource id. */
	static final SparseIntArray mSoundIds = new SparseIntArray();
	static MediaPlayer mPlayer;
	static int mPlayerClip;

	static void loadSound(Context context) {
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		for (int resId : new int[] { R.drawable.button, R.drawable.birdblast, R.drawable.coin })
			mSoundIds.put(resId, mSoundPool.load(context, resId, 1));
	}

	static void sound(Context context, int resId) {
		if (soundOn)
			mSoundPool.play(mSoundIds.get(resId), 1, 1, 0, 0, 1);
	}

	/** Plays a clip in place of the one playing; the clip already playing goes on undisturbed. */
	static void play(Context context, int resId) {
		if (!soundOn || (mPlayer != null && mPlayerClip == resId && mPlayer.isPlaying()))
			return;
		playStop();
		mPlayer = MediaPlayer.create(context, resId);
		mPlayerClip = resId;
		mPlayer.setLooping(resId == R.drawable.bg);
		mPlayer.start();
	}

	static void playStop() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	/** Stops all sound: the clip and every effect still playing. */
	static void stop(Context context) {
		playStop();
		if (mSoundPool != null)
			mSoundPool.autoPause();
	}
}
