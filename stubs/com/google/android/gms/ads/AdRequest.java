// Stand-in for AdMob's AdRequest, which no registry here serves. It carries nothing: no ad network
// is reached from this build.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
