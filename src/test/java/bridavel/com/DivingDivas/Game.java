package bridavel.com.DivingDivas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.tapjoy.TapjoyConnect;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test helper: launches Start as Android does and drives it with frames and touches. */
class Game {
	/** GL calls made while this is not null: the name, then the arguments. */
	static List<Object[]> calls;
	static int lastTexture;

	/**
	 * No GL driver exists here: every GL call answers its type's default, but glGenTextures, which
	 * hands out new texture names.
	 */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				if (calls != null) {
					Object[] call = new Object[args == null ? 1 : args.length + 1];
					call[0] = method.getName();
					if (args != null)
						System.arraycopy(args, 0, call, 1, args.length);
					calls.add(call);
				}
				if (method.getName().equals("glGenTextures"))
					((int[]) args[1])[(Integer) args[2]] = ++lastTexture;
				Class<?> type = method.getReturnType();
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			});

	/** The recorded calls of one name, each without its name. */
	static List<Object[]> calls(String name) {
		List<Object[]> found = new ArrayList<>();
		for (Object[] call : calls)
			if (call[0].equals(name))
				found.add(Arrays.copyOfRange(call, 1, call.length));
		return found;
	}

	final ActivityController<Start> controller;
	final Start start;
	final GameRenderer renderer;
	final Group root;
	final VortexView view;

	Game() {
		// Host set-up: Robolectric decodes no audio, so it is told each clip's length.
		for (int clip : new int[] { R.drawable.bg, R.drawable.ringup, R.drawable.watersplash })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://bridavel.com.DivingDivas/" + clip),
					new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Each test starts as a new process would: sound on, no clip from an earlier test.
		M.soundOn = true;
		M.mPlayer = null;
		calls = null;
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		renderer = start.renderer;
		root = renderer.root;
		view = start.findViewById(R.id.vortexview);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++)
			renderer.onDrawFrame(GL);
	}

	/** Frames until the screen changes from the one it shows now, at most max of them. */
	int framesWhile(int screen, int max) {
		int n = 0;
		while (M.GameScreen == screen && n < max) {
			renderer.onDrawFrame(GL);
			n++;
		}
		return n;
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, (x + 1) / 2 * M.ScreenWidth, (1 - y) / 2 * M.ScreenHeight, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger down and up at (x, y) in the -1..1 units that Group draws in. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * The player earns points, then runs out of lives again: screen 23 asks for the total and, once
	 * it arrives, goes on to the congratulation panel.
	 */
	void outOfLivesAfterEarning(int points) {
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(points);
		M.GameScreen = 23;
		frames(1);
		idle(); // the total arrives
		frames(1);
	}

	/** Lets the answers that the main thread has been posted arrive (the points stand-in's). */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
