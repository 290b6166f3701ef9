package dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Answers the next file dialog that shows, as a user would, from a thread of its own, since the
 * dialogs are modal and block their caller.
 */
public class FileChooserDriver {

	/**
	 * Starts a thread that waits for a showing file chooser, then chooses the named file in the
	 * folder the chooser shows, or cancels.
	 *
	 * @param name the file name the user types, or null to cancel
	 */
	public static void answerNextDialog(String name) {
		Thread thread = new Thread(() -> {
			boolean[] answered = { false };
			for (int i = 0; i < 400 && !answered[0]; i++) {
				try {
					Thread.sleep(50);
					SwingUtilities.invokeAndWait(() -> {
						JFileChooser chooser = findShowingChooser();
						if (chooser == null) return;
						if (name == null) {
							chooser.cancelSelection();
						}
						else {
							chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
							chooser.approveSelection();
						}
						answered[0] = true;
					});
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private static JFileChooser findShowingChooser() {
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				JFileChooser chooser = find(window);
				if (chooser != null) return chooser;
			}
		}
		return null;
	}

	private static JFileChooser find(Component component) {
		if (component instanceof JFileChooser) return (JFileChooser) component;
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				JFileChooser chooser = find(child);
				if (chooser != null) return chooser;
			}
		}
		return null;
	}
}
