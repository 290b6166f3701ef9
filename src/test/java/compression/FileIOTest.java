/*
 * Checks that FileIO reads a chosen file as one char per byte, returns null on cancel or a missing
 * file, and gives an output file a .txt extension.
 */
package compression;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dialogs.FileChooserDriver;

class FileIOTest {

	@TempDir
	File dir;

	@Test
	void selectsAndReadsFileAsOneCharPerByte() throws Exception {
		// As a Java byte 0xE9 is negative; the expected char 233 shows bytes are read unsigned.
		Files.write(new File(dir, "in.txt").toPath(), new byte[] { 'H', 'i', (byte) 0xE9 });
		FileIO.setDefaultDirectory(dir.getPath());
		FileChooserDriver.answerNextDialog("in.txt");
		assertArrayEquals(new char[] { 'H', 'i', (char) 233 }, FileIO.selectAndReadFromFile());

		FileChooserDriver.answerNextDialog(null);
		assertNull(FileIO.selectAndReadFromFile());
		// A missing file yields null rather than an exception.
		assertNull(FileIO.readFile(new File(dir, "missing.txt")));
	}

	@Test
	void selectsOutputFileWithTxtExtension() {
		FileIO.setDefaultDirectory(dir.getPath());
		FileChooserDriver.answerNextDialog("notes.md");
		assertEquals(new File(dir, "notes.txt").getAbsolutePath(), FileIO.selectOutputFile());

		// A folder name with a dot checks that only the file name's extension is replaced.
		File dotted = new File(dir, "my.notes");
		dotted.mkdir();
		FileIO.setDefaultDirectory(dotted.getPath());
		FileChooserDriver.answerNextDialog("notes");
		assertEquals(new File(dotted, "notes.txt").getAbsolutePath(), FileIO.selectOutputFile());
	}
}
