/*
 * Keeps each array that GL reads in a direct, native-order buffer, so the gl*Pointer and
 * glDrawElements calls can read it in place. loadBitmap only stores the bitmap and raises a flag.
 * The GL texture is made on the next draw, where a GL10 is at hand. draw then binds that texture,
 * blends, draws the indexed triangles and turns off every state it turned on.
 */
package bridavel.com.DivingDivas;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad: its vertex, texture and index buffers and its bitmap. draw(gl) draws it at the
 * current matrix, making its GL texture from the bitmap on first use.
 */
public class Mesh {
	FloatBuffer mVerticesBuffer;
	FloatBuffer mTextureBuffer;
	ShortBuffer mIndicesBuffer;
	int mNumOfIndices;
	Bitmap mBitmap;
	/**
	 * Set by loadBitmap and cleared once draw has made the texture, so each loaded bitmap is
	 * uploaded once.
	 */
	boolean mShouldLoadTexture = false;
	/**
	 * Stays -1 until the first draw after loadBitmap; the tests read -1 as never drawn.
	 */
	int mTextureId = -1;

	public void draw(GL10 gl) {
		if (mShouldLoadTexture) {
			loadGLTexture(gl);
			mShouldLoadTexture = false;
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Android bitmaps hold premultiplied alpha, so a transparent pixel adds nothing.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		// The index count comes from setIndices; a quad's six indices make two triangles.
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	void setVertices(float[] vertices) {
		mVerticesBuffer = floatBuffer(vertices);
	}

	void setTextureCoordinates(float[] textureCoords) {
		mTextureBuffer = floatBuffer(textureCoords);
	}

	void setIndices(short[] indices) {
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		// put leaves the position past the last index; rewinding it makes GL read from the first.
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
	}

	void loadBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		mShouldLoadTexture = true;
	}

	private void loadGLTexture(GL10 gl) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		mTextureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Clamping keeps samples at an edge from pulling in texels from the opposite edge.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	}

	/**
	 * Four bytes per float: a quad's 12 vertex floats take 48 bytes.
	 */
	private static FloatBuffer floatBuffer(float[] values) {
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
}
