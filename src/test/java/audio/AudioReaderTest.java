/*
 * Checks that AudioReader turns 16-bit PCM WAV files into doubles divided by 32767, averages the
 * two channels of each stereo frame, reports the file's sample rate, and throws a RuntimeException
 * for 8-bit files and for missing files. writeWav builds each test file in a JUnit temporary
 * directory through javax.sound.
 */
package audio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AudioReaderTest {

	/**
	 * JUnit fills this with a fresh temporary directory for each test, so written files never
	 * clash between tests.
	 */
	@TempDir
	File dir;

	/**
	 * Writes 16-bit little-endian PCM samples, interleaved by channel, as a WAV file.
	 */
	private String writeWav(String name, int channels, short... samples) throws Exception {
		// Two bytes per sample, little-endian to match the format below, whose last argument false
		// means not big-endian.
		ByteBuffer bytes = ByteBuffer.allocate(2 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
		for (short s : samples) bytes.putShort(s);
		// 8000 Hz, 16 bits, signed; the first test expects getSampleRate to report this 8000.
		AudioFormat format = new AudioFormat(8000, 16, channels, true, false);
		File file = new File(dir, name);
		// The length is given in frames, one sample per channel each, so four stereo samples make
		// two frames.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes.array()), format,
				samples.length / channels), AudioFileFormat.Type.WAVE, file);
		return file.getPath();
	}

	@Test
	void readsMonoSamplesScaledAndStereoAveraged() throws Exception {
		AudioReader reader = new AudioReader();
		double[] mono = reader.readFromWavFile(writeWav("mono.wav", 1, (short) 0, (short) 32767, (short) -32768, (short) 16384));
		// 32767 maps to exactly 1.0 while -32768 maps to about -1.00003, so a full-scale negative
		// sample lies just below -1.
		assertArrayEquals(new double[] { 0, 1, -32768 / 32767.0, 16384 / 32767.0 }, mono, 1e-12);
		assertEquals(8000, reader.getSampleRate());

		double[] stereo = reader.readFromWavFile(writeWav("stereo.wav", 2, (short) 1000, (short) 3000, (short) -200, (short) 0));
		// Frames (1000, 3000) and (-200, 0) average to 2000 and -100 before the scaling.
		assertArrayEquals(new double[] { 2000 / 32767.0, -100 / 32767.0 }, stereo, 1e-12);
	}

	@Test
	void refusesOtherFormatsAndMissingFiles() throws Exception {
		AudioReader reader = new AudioReader();
		File eightBit = new File(dir, "8bit.wav");
		// Four 8-bit mono frames, a valid WAV that the reader must still refuse.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3, 4 }),
				new AudioFormat(8000, 8, 1, true, false), 4), AudioFileFormat.Type.WAVE, eightBit);
		assertThrows(RuntimeException.class, () -> reader.readFromWavFile(eightBit.getPath()));

		RuntimeException missing = assertThrows(RuntimeException.class,
				() -> reader.readFromWavFile(new File(dir, "none.wav").getPath()));
		// A missing file is reported with this message prefix.
		assertTrue(missing.getMessage().startsWith("Could not read file"));
	}
}
