package fft;

import org.jtransforms.fft.DoubleFFT_1D;

/**
 * This class represents either a full (two-sided) forward or inverse
 * fast Fourier transform of a <i>complex</i>-valued N-point signal.
 * 
 * <p>
 * The forward transform X(k) produces the frequency spectrum of a
 * <i>complex</i>-valued N-point time-domain signal x(n), while the inverse DFT
 * transform x(n) converts the frequency spectrum X(k) back to a
 * <i>complex</i>-valued N-point time-domain signal x(n).
 * 
 * <p>
 * For an N-point input time-domain signal x(n), the <i>forward</i> DFT equation
 * that produces the N-point frequency spectrum X(k) is:
 * 
 * <blockquote>
 * 
 * <pre> {@code N-1
 * X(k) = sum{ x(n)*e^(-j*2*pi*k*n/N) } for k = 0, 1, 2, ..., N-1
 * n=0}</pre>
 * 
 * We can express X(k) in rectangular form as:
 * 
 * <pre> {@code N-1
 * X(k) = Re(k) + j*Im(k) = sum{ Re(n)*cos(2*pi*k*n/N) + Im(n)*sin(2*pi*k*n/N) -
 * j*[Re(n)*sin(2*pi*k*n/N) - Im(n)*cos(2*pi*k*n/N)] } n=0}</pre>
 * 
 * where x(n) = Re(n) + j*Im(n).
 *
 * </blockquote>
 * <p>
 * For an N-point frequency spectrum X(k), the <i>inverse</i> DFT equation to
 * recover the time-domain signal x(n) from X(k) is:
 * 
 * <blockquote>
 * 
 * <pre> {@code N-1
 * x(n) = (1/N)*sum{ X(k)*e^(j*2*pi*n*k/N) } for n = 0, 1, 2, ..., N-1, k=0}
 * </pre>
 * 
 * Recall that X(k) = Re(k) + j*Im(k) and e^(j*2*pi*n*k/N) can be represented
 * by the expression
 * 
 * <pre> {@code e^(j*2*pi*n*k/N) = cos(2*pi*n*k/N) + j*sin(2*pi*n*k/N)}</pre>
 * 
 * and we can express x(n) as:
 * 
 * <pre> {@code N-1
 * x(n) = (1/N) * sum{ Re(k)*cos(2*pi*n*k/N) - Im(k)*sin(2*pi*n*k/N) +
 * n=0 + j*[Re(k)*sin(2*pi*n*k/N) + Im(k)*cos(2*pi*n*k/N)] }}</pre>
 *
 * </blockquote>
 * 
 * <p>
 * In processing blocks of N-points of a long input time-domain signal,
 * successive input or output arrays are often considered to be continuous
 * waveforms when discussing DFT mathematics. That is because we must consider
 * the forward DFT of an N-point array to be one period of an infinitely long
 * periodic series of identical N-point arrays. In general, when performing
 * spectrum analysis with the DFT, we're concerned with the DFT output of the
 * complete population of an infinitely long periodic series of N-point arrays
 * of a signal, not an individual N-point array.
 * 
 * <p>
 * Because of the FFT's inherent <i>floating-point</i> nature, the sum of
 * forward N-point FFT's of two real or complex <i>weighted</i> discrete signals
 * will be <i>approximately</i> equal to the scaled (weighted) FFT of the
 * weighted sum of the two signals. That is, if {@code FFT(g(n)) = G(k)} and
 * {@code FFT(b(n)) = B(k)}, then we can write {@code FFT(a*g(n) + b*b(n))} =
 * {@code a*G(k) + b*B(k) + e(k)}, where a, b are real or complex values.
 * 
 * <p>
 * The e(k) term accounts for small numerical errors accumulated in the
 * floating-point data paths inside the FFT.
 */

public abstract class FastFourierTransform {
	public abstract double[] getRe();

	public abstract double[] getIm();

	public abstract double[] getMag();

	public abstract void setScale(double scale);
	
	
	
	/**
	 * Builds the input data array A for a complex-valued N-point transform
	 * from real samples only. A is a length 2*N array of alternating real
	 * and imaginary samples arranged as follows:
	 *
	 * <pre> {@code A[2*n] = Real(n)
	 * A[2*n+1] = Imaginary(n)}</pre>
	 *
	 * <p>
	 * for n = 0, 1, 2, ..., N-1, with all imaginary samples set to zero.
	 * 
	 * <p>
	 * This form of complex representation is called interleaved
	 * complex-data format.
	 *
	 * @param re input real values of the N-point signal.
	 * @return the interleaved data array
	 */
	private static double[] makeA(double[] re) {
		double[] A = new double[2*re.length];
		for (int i = 0; i < re.length; i++) {
			A[2*i] = re[i];
			A[2*i + 1] = 0.0;
		}
		return A;
	}
	
	
	/**
	 * Builds the input data array A for a complex-valued N-point transform.
	 * A is a length 2*N array of alternating real and imaginary samples
	 * arranged as follows:
	 *
	 * <pre> {@code A[2*n] = Real(n)
	 * A[2*n+1] = Imaginary(n)}</pre>
	 *
	 * <p>
	 * for n = 0, 1, 2, ..., N-1
	 * 
	 * <p>
	 * This form of complex representation is called interleaved
	 * complex-data format. The input real &amp; imaginary samples are
	 * taken from the arrays re and im, respectively.
	 *
	 * @param re real-valued N-point signal.
	 * @param im imaginary-valued N-point signal.
	 * @return the interleaved data array
	 */
	private static double[] makeA(double[] re, double[] im) {
		double[] A = new double[2*re.length];
		for (int i = 0; i < re.length; i++) {
			A[2*i] = re[i];
			A[2*i + 1] = im[i];
		}
		return A;
	}
	
	
	/**
	 * Gets the real part of the results A.
	 * @return real part of the results
	 */
	private static double[] getRealPart(double[] A, int M, double scale) {
		double[] resultRe = new double[M];
		for (int i = 0; i < M; i++)
			resultRe[i] = A[2*i]*scale;
		return resultRe;
	}
	
    /**
	 * Gets the imaginary part of the results A.
	 * @return imaginary part of the results
	 */
	private static double[] getImagPart(double[] A, int M, double scale) {
		double[] resultIm = new double[M];
		for (int i = 0; i < M; i++)
			resultIm[i] = A[2*i + 1]*scale;
		return resultIm;
	}
	
	/**
	 * Gets the magnitude of the results A | resultRe + j*resultIm | = sqrt(resultRe^2 + resultIm^2).
	 * @return magnitude of the results
	 */
	private static double[] getMagnitude(double[] A, int M, double scale) {
		double[] mag = new double[M];
		for (int i = 0; i < M; i++) {
			double a = A[2*i]*scale;
			double b = A[2*i + 1]*scale;
			mag[i] = Math.sqrt(a*a + b*b);
		}
		return mag;
	}
    
    
    
	
	/*Forward transform*/
	public static class Forward extends FastFourierTransform {

		private final int M; // Number of transform points
		private final double[] A; // Data array
        private double scale; // Scale factor applied to the results

		/**
		 * Constructs a FFT object and performs a full (two-sided) forward
	     * fast Fourier transform (FFT) on a real-valued N-point signal.
	     * The samples are stored in the interleaved complex-data format
	     *
	     * <pre> {@code A[2*n] = Real(n)
		 * A[2*n+1] = Imaginary(n)}</pre>
	     *
	     * <p>
	     * for n = 0, 1, 2, ..., N-1, with all imaginary samples set to zero.
	     *
	     * @param re real-valued N-point signal.
		 */
		public Forward(double[] re) {
			M = re.length;
			A = makeA(re);
			scale = 1.0/M; // Default scale factor
			this.transform();
		}
		
		
		/**
		 * Constructs a FFT object and performs a full (two-sided) forward
	     * fast Fourier transform (FFT) on a complex-valued N-point signal.
	     * The samples are stored in the interleaved complex-data format
	     *
	     * <pre> {@code A[2*n] = Real(n)
	     * A[2*n+1] = Imaginary(n)}</pre>
	     *
	     * <p>
	     * for n = 0, 1, 2, ..., N-1
	     * 
	     * <p>
	     * The input real &amp; imaginary samples are taken from the arrays
	     * re and im, respectively.
	     *
	     * @param re real-valued N-point signal.
	     * @param im imaginary-valued N-point signal.
	     */
		public Forward(double[] re, double[] im) {
			M = re.length;
			A = makeA(re, im);
			scale = 1.0/M; // Default scale factor
			this.transform();
		}

		
		/**
		 * Transforms the size point complex-valued signal stored in A by FFT.
		 * Calculates the forward discrete Fourier transform (DFT)
		 * of a complex length N input signal A.
		 */
		private void transform() {
			DoubleFFT_1D signal = new DoubleFFT_1D(M);
			signal.complexForward(A);
		}
        
		
		/**
		 * Gets the real part of the FFT results A.
		 * @return real part of the results
		 */
		@Override
		public double[] getRe() {
			return getRealPart(A, M, scale);
		}
		
	    /**
		 * Gets the imaginary part of the FFT results A.
		 * @return imaginary part of the results
		 */
		@Override
		public double[] getIm() {
			return getImagPart(A, M, scale);
		}
		
		/**
		 * Gets the magnitude of the FFT results A | resultRe + j*resultIm | = sqrt(resultRe^2 + resultIm^2).
		 * @return magnitude of the results
		 */
		@Override
		public double[] getMag() {
			return getMagnitude(A, M, scale);
		}
		
		
		/**
		 * Sets the scale factor of the FFT.
		 */
		@Override
		public void setScale(double scale) {
			this.scale = scale;
		}
	}
	
	
	
	/* Inverse transform */
	public static class Inverse extends FastFourierTransform {

		private final int M; // Number of transform points
		private final double[] A; // Data array
        private double scale; // Scale factor applied to the results

		/**
		 * Constructs a FFT object and performs a full (two-sided) inverse
	     * fast Fourier transform (FFT) on a complex-valued N-point spectrum.
	     * The samples are stored in the interleaved complex-data format
	     *
	     * <pre> {@code A[2*n] = Real(n)
		 * A[2*n+1] = Imaginary(n)}</pre>
	     *
	     * <p>
	     * for n = 0, 1, 2, ..., N-1
	     *
	     * @param re real-valued N-point signal.
	     * @param im imaginary-valued N-point signal.
		 */
		public Inverse(double[] re, double[] im) {
			M = re.length;
			A = makeA(re, im);
			scale = 1.0; // Default scale factor is 1, no scale.
			this.transform();
		}

		
		/**
		 * Transforms the size point complex-valued signal stored in A by FFT.
		 * Calculates the unscaled inverse discrete Fourier transform (DFT)
		 * of a complex length N input signal A.
		 */
		private void transform() {
			DoubleFFT_1D signal = new DoubleFFT_1D(M);
			signal.complexInverse(A, false);
		}
        
		
		/**
		 * Gets the real part of the FFT results A.
		 * @return real part of the results
		 */
		@Override
		public double[] getRe() {
			return getRealPart(A, M, scale);
		}
		
	    /**
		 * Gets the imaginary part of the FFT results A.
		 * @return imaginary part of the results
		 */
		@Override
		public double[] getIm() {
			return getImagPart(A, M, scale);
		}
		
		/**
		 * Gets the magnitude of the FFT results A | resultRe + j*resultIm | = sqrt(resultRe^2 + resultIm^2).
		 * @return magnitude of the results
		 */
		@Override
		public double[] getMag() {
			return getMagnitude(A, M, scale);
		}
		
		
		/**
		 * Sets the scale factor of the FFT.
		 */
		@Override
		public void setScale(double scale) {
			this.scale = scale;
		}
	}
}
