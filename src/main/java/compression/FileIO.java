/*
 * Static helpers let a user pick files through Swing dialogs and read a chosen file into a char
 * array. The static block sets the system look-and-feel when the class loads. Both dialog methods
 * share one static currentdir. Each approved choice stores the chosen file's parent folder there,
 * so the next dialog opens in it. selectAndReadFromFile chains the input dialog with readFile.
 */
package compression;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileIO {
	
	static {
		
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            JComponent.setDefaultLocale(Locale.US);
		} catch (Exception e) {
            System.out.println("Could not set system look-and-feel!");
		}
	
	}	

	/**
	 * Stays empty until a caller sets it or a dialog choice replaces it.
	 */
	private static String currentdir = "";
	
	public static void setDefaultDirectory(String dir) {
		currentdir = dir;
	}

	/**
	 * Select input file.

	 * @return Absolute filename of input file, or null if not specified.
	 */
	public static String selectInputFile() {
		return selectInputFile("Select input file");
	}
	
	/**
	 * Select input file.

	 * @return Absolute filename of input file, or null if not specified.
	 */
	public static String selectInputFile(String title) {
        JFileChooser chooser = new JFileChooser(currentdir);
        if (title != null) {
        	chooser.setDialogTitle(title);
        }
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

	public static String selectOutputFile() {
		return selectOutputFile("Select output file");
	}
	
	/**
	 * @return Absolute filename of file selected by user, or null if user cancels the procedure.
	 */
	public static String selectOutputFile(String title) {
        JFileChooser chooser = new JFileChooser(currentdir);
        if (title != null) {
        	chooser.setDialogTitle(title);
        }
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Text Files", "txt", "TXT");
        chooser.setFileFilter(filter);
        chooser.setApproveButtonText("Save");

        int returnVal = chooser.showOpenDialog(null);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	currentdir = chooser.getSelectedFile().getParent();
            String filename = chooser.getSelectedFile().getAbsolutePath();
            // Forces a .txt suffix: "notes.md" becomes "notes.txt", and "notes" becomes
            // "notes.txt".
            return stripFileExtension(filename) + ".txt";
        }
        else {
        	return null;
        }
	}

	public static String getFileExtension(String filename) {
		String ext = "";
		int dotIdx = filename.lastIndexOf('.');
		// A dot counts only if it comes after the last separator and is neither at index 0 nor
		// last: "a.TXT" gives "txt", while ".profile" and "a." give "".
		if (dotIdx > 0 && dotIdx > filename.lastIndexOf(File.separatorChar) && dotIdx < filename.length() - 1) {
			ext = filename.substring(dotIdx + 1).toLowerCase();
		}
		return ext;
	}
	
	public static String stripFileExtension(String filename) {
		int dotIdx = filename.lastIndexOf('.');
		// A dot in a folder name, as in "/my.notes/notes", is no extension.
		if (dotIdx > 0 && dotIdx > filename.lastIndexOf(File.separatorChar)) {
			return filename.substring(0, dotIdx);
		}
		else {
			return filename;
		}
	}
	
	public static char[] readFile(File file) {
		StringBuilder sb = null;

  		try {
  			InputStream reader = null;
  			try {
  				reader = new FileInputStream(file);
	  			sb = new StringBuilder();
	  			int ci;
	  			while ((ci = reader.read()) >= 0) {
		  			// Each byte 0–255 becomes one char with no charset decoding, so a two-byte
		  			// UTF-8 letter yields two chars.
		  			sb.append((char) ci);
		  		}
  			}
  			finally {
	  			reader.close();
  			}
  		}
  		catch (Exception e) {
   		}
 
  		// sb is created only after the stream opens, so a file that cannot be opened yields null.
  		if (sb == null) return null;
  		 	
 		// Copies into an array sized exactly to the characters read.
 		char[] chars = new char[sb.length()];
 		sb.getChars(0, chars.length, chars, 0);
 		return chars;
  	}


	/**
	 * @return File contents, or null if the operation failed.
	 */
	public static char[] selectAndReadFromFile() {
		String path = selectInputFile();
		// A cancelled dialog returns null without touching the file system.
		if (path == null) return null;
  	 	File file = new File(path);
  		return readFile(file);
  	}

}
