/*
 * Runs Example.main on a four-sample WAV file and the text "abracadabra", captures standard
 * output, and checks the printed sample facts and the Huffman round trip.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleTest {

	@TempDir
	File dir;

	@Test
	void printsWavFactsAndHuffmanRoundTrip() throws Exception {
		File wav = new File(dir, "sound.wav");
		// Little-endian byte pairs give samples 256, 512, 768 and 1024, four 16-bit mono frames at
		// 11025 Hz.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[] { 0, 1, 0, 2, 0, 3, 0, 4 }),
				new AudioFormat(11025, 16, 1, true, false), 4), AudioFileFormat.Type.WAVE, wav);
		File text = new File(dir, "text.txt");
		Files.writeString(text.toPath(), "abracadabra");

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Auto-flush so every println reaches the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			Example.main(new String[] { wav.getPath(), text.getPath() });
		} finally {
			System.setOut(out);
			for (Frame frame : Frame.getFrames()) frame.dispose();
		}
		String lines = printed.toString();
		// The rate prints as a float, hence "11025.0".
		assertTrue(lines.contains("Sample rate: 11025.0 Hz"), lines);
		assertTrue(lines.contains("Samples: 4"), lines);
		assertTrue(lines.contains("code = "), lines);
		assertTrue(lines.contains("Decoded text equals input: true"), lines);
	}
}
