/*
 * Base for audio classes that provides WAV file dialogs, filename helpers and a sample rate. The
 * static block sets the system look-and-feel once, when the class loads, and starts the shared
 * directory at the working directory. Each approved dialog choice stores the chosen file's parent
 * folder in the static currentdir. Later dialogs from any subclass instance then open in that
 * folder.
 */
package audio;

import java.io.File;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

public abstract class Audio {

	/**
	 * Divisor that scales a signed 16-bit sample to roughly -1..1.
	 */
	final static double MAX_16_BIT = Short.MAX_VALUE;

	static String currentdir;
	      
	/**
	 * Holds this default until a reader overwrites it with the rate of the file it loads.
	 */
	float sampleRate = 44100;

	static {
		try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            JComponent.setDefaultLocale(Locale.US);
		} catch (Exception e) {
            System.out.println("Could not set system look-and-feel!");
		}
		
		currentdir = System.getProperty("user.dir");
	}
	
	public double getSampleRate() {
		return sampleRate;
	}

	public static void setDefaultDirectory(String dir) {
		currentdir = dir;
	}

	public String selectWavInputFile() {
		return selectWavInputFile("Open WAV audio file");
	}
	
	public String selectWavInputFile(String title) {
        // Opens in the folder last chosen by any dialog of this class.
        JFileChooser chooser = new JFileChooser(currentdir);
        if (title != null) {
        	chooser.setDialogTitle(title);
        }
        FileNameExtensionFilter filter = new FileNameExtensionFilter("WAV Files", "wav");
        chooser.setFileFilter(filter);
        chooser.setApproveButtonText("Open");

        int returnVal = chooser.showOpenDialog(null);
        // Cancel or close returns null and leaves currentdir unchanged.
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	currentdir = chooser.getSelectedFile().getParent();
            return chooser.getSelectedFile().getAbsolutePath();
        }
        else {
        	return null;
        }
	}

	public String selectWavOutputFile() {
		return selectWavOutputFile("Save as WAV audio file");
	}
	
	public String selectWavOutputFile(String title) {
        JFileChooser chooser = new JFileChooser(currentdir);
        if (title != null) {
        	chooser.setDialogTitle(title);
        }
        FileNameExtensionFilter filter = new FileNameExtensionFilter("WAV Files", "wav", "WAV");
        chooser.setFileFilter(filter);
        chooser.setApproveButtonText("Save");

        int returnVal = chooser.showOpenDialog(null);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	currentdir = chooser.getSelectedFile().getParent();
            String filename = chooser.getSelectedFile().getAbsolutePath();
            // Forces a .wav suffix: "take.mp3" becomes "take.wav", and "take" becomes "take.wav".
            return stripFileExtension(filename) + ".wav";
        }
        else {
        	return null;
        }
	}


	String getFileExtension(String filename) {
		String ext = "";
		int dotIdx = filename.lastIndexOf('.');
		// A dot counts only if it comes after the last separator and is neither at index 0 nor
		// last: "song.WAV" gives "wav", while ".hidden" and "name." give "".
		if (dotIdx > 0 && dotIdx > filename.lastIndexOf(File.separatorChar) && dotIdx < filename.length() - 1) {
			ext = filename.substring(dotIdx + 1).toLowerCase();
		}
		return ext;
	}
	
	String stripFileExtension(String filename) {
		int dotIdx = filename.lastIndexOf('.');
		// A dot in a folder name, as in "/my.music/take", is no extension.
		if (dotIdx > 0 && dotIdx > filename.lastIndexOf(File.separatorChar)) {
			return filename.substring(0, dotIdx);
		}
		else {
			return filename;
		}
	}

}
