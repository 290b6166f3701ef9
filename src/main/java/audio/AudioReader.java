/*
 * Loads a WAV file into an array of doubles, one per sample frame, scaled to about -1..1. The
 * format checks run before any bytes are read. Mono data converts sample by sample, and each
 * stereo frame is averaged into one mono value. The file's sample rate replaces the inherited
 * field only after a successful read.
 */
package audio;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class AudioReader extends Audio {
	
	public double[] readFromWavFile(String filename) {
		File file = new File(filename);
		if (!file.canRead()) {
			throw new RuntimeException("Could not read file " + file.getAbsolutePath());
		}
	   	
		byte[] data = null;
		AudioFormat af;

		try (AudioInputStream ais = AudioSystem.getAudioInputStream(file)) {
		    af = ais.getFormat();
		    if (!verifyAudioFormat(af)) {
		       	throw new RuntimeException("Unsupported audio format!");
		    }
		    data = new byte[ais.available()];
		    System.out.println("Sample RATE: " + af.getSampleRate());
		    // One read may return fewer bytes than asked for.
		    ais.readNBytes(data, 0, data.length);
		}
		catch (Exception e) {
			// Any failure in opening, checking or reading ends here with this message, including
			// the unsupported-format error thrown above.
			throw new RuntimeException("Error reading file " + filename);
		}		
		
		sampleRate = af.getSampleRate();
		if (af.getChannels() == 1) {
			System.out.println("Mono input.");
			return convertMonoData(data);
		}
		System.out.println("Stereo input is being converted to mono track!");
		return convertStereoData(data);
	}


	double[] convertMonoData(byte[] byteData) {
		int samples = byteData.length / 2;
		double[] d = new double[samples];
		int i, n;
		for (i = 0; i < samples; i++) {
        	// The samples are little-endian, so the high byte comes second. Bytes 0x34, 0x12 give
        	// 0x1234 = 4660, about 0.142 after scaling, and the short cast turns 0xFFFF into -1.
        	n = (((byteData[2*i+1] & 0xFF) << 8) + (byteData[2*i] & 0xFF));
        	d[i] = (short) n / MAX_16_BIT;
        }
		return d;
	}

	double[] convertStereoData(byte[] byteData) {
		// Each frame is four bytes, the left sample then the right; leftover bytes of a partial
		// frame are dropped.
		int samples = byteData.length / 4;
		double[] d = new double[samples];
		int i, n1, n2;
		double left, right;
		for (i = 0; i < samples; i++) {
        	n1 = (((byteData[4*i+1] & 0xFF) << 8) + (byteData[4*i] & 0xFF));
        	left = (short) n1 / MAX_16_BIT;
        	n2 = (((byteData[4*i+3] & 0xFF) << 8) + (byteData[4*i+2] & 0xFF));
        	right = (short) n2 / MAX_16_BIT;
        	d[i] = 0.5*(left + right);
        }
		return d;
	}

	/**
	 * These checks match the byte layout that both converters assume; the first check that fails
	 * is reported and returns false.
	 */
	boolean verifyAudioFormat(AudioFormat af) {
		int channels = af.getChannels();
		if (channels != 1 && channels != 2) {
	        System.out.println("Audio format error: only 1 or 2 channels supported!");
	        return false;	
		}
		if (af.isBigEndian()) {
	        System.out.println("Audio format error: only little-endian ordering supported!");
	        return false;	
		}
		if (af.getEncoding() != AudioFormat.Encoding.PCM_SIGNED) {
	        System.out.println("Audio format error: only PCM_SIGNED encoding supported!");
	        return false;	
		}
		if (af.getSampleSizeInBits() != 16) {
	        System.out.println("Audio format error: only 16 bits per sample supported!");
	        return false;	
		}
		return true;
	}

}
