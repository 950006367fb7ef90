// Stand-in for AdMob's AdSize, which no registry here serves. Only the size the game asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
