package bridavel.com.DivingDivas;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The game's GL surface, named in layout/game.xml. Every touch goes straight to the renderer's
 * root Group.
 */
public class VortexView extends GLSurfaceView {
	GameRenderer mRenderer;

	public VortexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void showRenderer(GameRenderer renderer) {
		mRenderer = renderer;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mRenderer.root.TouchEvent(event);
	}
}
