package bridavel.com.DivingDivas;

import javax.microedition.khronos.opengles.GL10;

/**
 * A quad centred on the origin. The view maps -1..1 on each axis, and GameRenderer passes
 * width = height = 1 with scales of W/320 and H/480 for an image of W x H px, so a 320x480 image
 * fills the screen and a W x H image spans W/160 x H/240.
 */
public class SimplePlane extends Mesh {
	private final float mWidth;
	private final float mHeight;

	public SimplePlane(float width, float height, float scaleX, float scaleY) {
		float w = width * scaleX;
		float h = height * scaleY;
		mWidth = 2 * w;
		mHeight = 2 * h;
		setVertices(new float[] { -w, -h, 0, w, -h, 0, -w, h, 0, w, h, 0 });
		// The bitmap's first row is its top, so it goes to the upper vertices.
		setTextureCoordinates(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
		setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
	}

	/** The full drawn width, in the -1..1 units of the screen. */
	float width() {
		return mWidth;
	}

	/** The full drawn height, in the -1..1 units of the screen. */
	float Height() {
		return mHeight;
	}

	void drawPos(GL10 gl, float x, float y) {
		drawScal(gl, 1, 1, x, y);
	}

	void drawScal(GL10 gl, float scaleX, float scaleY, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(scaleX, scaleY, 1);
		draw(gl);
		gl.glPopMatrix();
	}
}
