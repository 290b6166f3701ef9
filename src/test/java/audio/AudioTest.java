/*
 * Checks AudioReader's file dialogs, answered by FileChooserDriver: input selection returns the
 * chosen file's absolute path or null on cancel, and output selection gives the name a .wav
 * extension.
 */
package audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dialogs.FileChooserDriver;

class AudioTest {

	@TempDir
	File dir;

	@Test
	void selectsWavInputFileFromDefaultDirectoryOrCancels() {
		// The default directory is static state, so each test sets it before opening a dialog.
		Audio.setDefaultDirectory(dir.getPath());
		AudioReader reader = new AudioReader();
		// Queued before the dialog opens, since the modal dialog blocks this thread until
		// answered.
		FileChooserDriver.answerNextDialog("song.wav");
		assertEquals(new File(dir, "song.wav").getAbsolutePath(), reader.selectWavInputFile());

		FileChooserDriver.answerNextDialog(null);
		assertNull(reader.selectWavInputFile());
	}

	@Test
	void selectsWavOutputFileWithWavExtension() {
		Audio.setDefaultDirectory(dir.getPath());
		FileChooserDriver.answerNextDialog("take.mp3");
		assertEquals(new File(dir, "take.wav").getAbsolutePath(), new AudioReader().selectWavOutputFile());

		// The dot in the folder name must not be taken for an extension: "take" still becomes
		// take.wav.
		File dotted = new File(dir, "my.music");
		dotted.mkdir();
		Audio.setDefaultDirectory(dotted.getPath());
		FileChooserDriver.answerNextDialog("take");
		assertEquals(new File(dotted, "take.wav").getAbsolutePath(), new AudioReader().selectWavOutputFile());
	}
}
