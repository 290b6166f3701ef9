package example;

import java.io.File;
import java.util.Arrays;

import org.math.plot.Plot2DPanel;

import audio.AudioReader;
import compression.FileIO;
import compression.HuffmanCoder;
import fft.FastFourierTransform;
import plotting.LinePlot;
import plotting.Plotting;

/**
 * Uses the library as its callers do: plots the magnitude spectrum of a WAV file and
 * Huffman-codes a text file.
 */
public class Example {

	/**
	 * @param args a WAV file and a text file; without them, each is chosen in a file dialog
	 */
	public static void main(String[] args) {
		AudioReader reader = new AudioReader();
		String wavFile = args.length > 0 ? args[0] : reader.selectWavInputFile();
		char[] text = args.length > 1 ? FileIO.readFile(new File(args[1])) : FileIO.selectAndReadFromFile();
		if (wavFile == null || text == null) {
			System.out.println("No WAV file or no readable text file was given.");
			return;
		}

		double[] samples = reader.readFromWavFile(wavFile);
		System.out.println("Sample rate: " + reader.getSampleRate() + " Hz");
		System.out.println("Samples: " + samples.length);
		FastFourierTransform fft = new FastFourierTransform.Forward(samples);
		Plot2DPanel plot = Plotting.create("Magnitude spectrum of " + new File(wavFile).getName());
		plot.addPlot(new LinePlot("Magnitude", fft.getMag()));
		Plotting.show(plot);

		// p['A'] is the probability of 'A'; readFile gives one char per byte.
		double[] p = new double[256];
		for (char c : text) {
			p[c] += 1.0 / text.length;
		}
		HuffmanCoder coder = new HuffmanCoder(p);
		for (char z : coder.getAlphabet()) {
			System.out.printf("'%c' (%3d)  p = %.5f  code = %s%n",
					HuffmanCoder.printableChar(z), (int) z, coder.getProbability(z), coder.encode(z));
		}
		char[] code = coder.encode(text);
		char[] decoded = coder.decode(code);
		System.out.printf("Average bits per symbol: %.4f%n", (double) code.length / text.length);
		System.out.println("Decoded text equals input: " + Arrays.equals(decoded, text));
	}
}
