/*
 * Checks FastFourierTransform on a 16-point cosine and complex exponential at bin 3, the default
 * and unit scales, and that Inverse recovers a 9-point complex signal from Forward.
 */
package fft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FastFourierTransformTest {

	/**
	 * K = 3 full periods over N = 16 samples puts the peak in bin 3.
	 */
	private static final int N = 16, K = 3;

	private static double[] wave(boolean sine) {
		double[] x = new double[N];
		for (int n = 0; n < N; n++) {
			double phase = 2 * Math.PI * K * n / N;
			x[n] = sine ? Math.sin(phase) : Math.cos(phase);
		}
		return x;
	}

	@Test
	void forwardOfCosinePeaksAtBinAndMirror() {
		FastFourierTransform fft = new FastFourierTransform.Forward(wave(false));
		double[] mag = fft.getMag();
		for (int k = 0; k < N; k++) {
			// With the default scale a unit cosine splits into 0.5 at bins 3 and 13: the unscaled
			// value N/2 = 8 divided by N.
			assertEquals(k == K || k == N - K ? 0.5 : 0.0, mag[k], 1e-9, "bin " + k);
		}
		// Scale 1 keeps raw sums, so the peak is N/2 = 8, real at the mirror bin since a cosine is
		// even.
		fft.setScale(1);
		assertEquals(N / 2.0, fft.getMag()[K], 1e-9);
		assertEquals(N / 2.0, fft.getRe()[N - K], 1e-9);
	}

	@Test
	void forwardOfComplexExponentialHasOneBin() {
		// cos + i sin is one complex exponential, so all its energy lies in bin K with magnitude
		// 1.
		double[] mag = new FastFourierTransform.Forward(wave(false), wave(true)).getMag();
		assertEquals(1.0, mag[K], 1e-9);
		assertEquals(0.0, mag[N - K], 1e-9);
	}

	@Test
	void inverseGivesSignalBack() {
		// Nine points, not a power of two, still round-trip.
		double[] re = { 1, -2, 3.5, 0, 4, -1, 0.25, 2, 7 };
		double[] im = { 0, 1, 0, -3, 2, 0, 1, 0, -1 };
		FastFourierTransform forward = new FastFourierTransform.Forward(re, im);
		FastFourierTransform inverse = new FastFourierTransform.Inverse(forward.getRe(), forward.getIm());
		assertArrayEquals(re, inverse.getRe(), 1e-9);
		assertArrayEquals(im, inverse.getIm(), 1e-9);
	}
}
